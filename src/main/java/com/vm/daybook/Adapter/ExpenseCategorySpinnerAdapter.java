/*
 * Makes CategorySpinnerAdapter show expense categories, taking each row's text from the bean's
 * name while the base class handles counting, view reuse and inflation.
 */
package com.vm.daybook.Adapter;

import android.content.Context;

import com.vm.daybook.Bean.BeanExpenseCategory;

import java.util.ArrayList;

/**
 * Spinner rows for the expense categories.
 */
public class ExpenseCategorySpinnerAdapter extends CategorySpinnerAdapter<BeanExpenseCategory> {

    public ExpenseCategorySpinnerAdapter(Context context, ArrayList<BeanExpenseCategory> arrayExpenseCategory) {
        super(context, arrayExpenseCategory);
    }

    @Override
    protected String categoryName(BeanExpenseCategory category) {
        return category.getExpenseCategoryName();
    }
}
