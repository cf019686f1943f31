/*
 * Makes CategorySpinnerAdapter show income categories, taking each row's text from the bean's name
 * while the base class handles counting, view reuse and inflation.
 */
package com.vm.daybook.Adapter;

import android.content.Context;

import com.vm.daybook.Bean.BeanIncomeCategory;

import java.util.ArrayList;

/**
 * Spinner rows for the income categories.
 */
public class IncomeCategorySpinnerAdapter extends CategorySpinnerAdapter<BeanIncomeCategory> {

    public IncomeCategorySpinnerAdapter(Context context, ArrayList<BeanIncomeCategory> arrayIncomeCategory) {
        super(context, arrayIncomeCategory);
    }

    @Override
    protected String categoryName(BeanIncomeCategory category) {
        return category.getIncomeCategoryName();
    }
}
