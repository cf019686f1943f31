/*
 * Feeds IncomeTab's month headers and income children into MonthExpandableListviewAdapter, which
 * owns the counting and row views; this subclass only picks which bean fields fill each text view
 * of a group or child row.
 */
package com.vm.daybook.Adapter;

import android.content.Context;

import com.vm.daybook.Bean.BeanIncomeExpandableChildDetail;
import com.vm.daybook.Bean.BeanIncomeExpandableHeaderDetail;

import java.util.ArrayList;

/**
 * IncomeTab's months and incomes; the child's category field holds the category name.
 */
public class IncomeExpandableListviewAdapter
        extends MonthExpandableListviewAdapter<BeanIncomeExpandableHeaderDetail, BeanIncomeExpandableChildDetail> {

    public IncomeExpandableListviewAdapter(Context context, ArrayList<BeanIncomeExpandableHeaderDetail> monthHeaders) {
        super(context, monthHeaders);
    }

    @Override
    protected ArrayList<BeanIncomeExpandableChildDetail> monthList(BeanIncomeExpandableHeaderDetail header) {
        return header.getMonthList();
    }

    @Override
    protected String[] headerTexts(BeanIncomeExpandableHeaderDetail header) {
        return new String[]{header.getName(), header.getTotalAmount()};
    }

    @Override
    protected String[] childTexts(BeanIncomeExpandableChildDetail child) {
        // The order must match the base class's ids (category, then date, then amount); a shorter
        // array would fail with an index error in row.
        return new String[]{child.getIncomeCategoryID(), child.getIncomeDate(), child.getIncomeAmount()};
    }
}
