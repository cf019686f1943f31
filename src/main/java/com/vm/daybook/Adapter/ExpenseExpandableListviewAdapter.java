/*
 * Feeds ExpenseTab's month headers and expense children into MonthExpandableListviewAdapter, which
 * owns the counting and row views; this subclass only picks which bean fields fill each text view.
 */
package com.vm.daybook.Adapter;

import android.content.Context;

import com.vm.daybook.Bean.BeanExpandableChildDetail;
import com.vm.daybook.Bean.BeanExpandableHeaderDetail;

import java.util.ArrayList;

/**
 * ExpenseTab's months and expenses; the child's category field holds the category name.
 */
public class ExpenseExpandableListviewAdapter
        extends MonthExpandableListviewAdapter<BeanExpandableHeaderDetail, BeanExpandableChildDetail> {

    public ExpenseExpandableListviewAdapter(Context context, ArrayList<BeanExpandableHeaderDetail> monthHeaders) {
        super(context, monthHeaders);
    }

    @Override
    protected ArrayList<BeanExpandableChildDetail> monthList(BeanExpandableHeaderDetail header) {
        return header.getMonthList();
    }

    @Override
    protected String[] headerTexts(BeanExpandableHeaderDetail header) {
        return new String[]{header.getName(), header.getTotalAmount()};
    }

    @Override
    protected String[] childTexts(BeanExpandableChildDetail child) {
        // The order must match the base class's ids (category, then date, then amount); a shorter
        // array would fail with an index error in row.
        return new String[]{child.getExpenseCategoryID(), child.getExpenseDate(), child.getExpenseAmount()};
    }
}
