package com.vm.daybook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vm.daybook.Bean.BeanExpenseCategory;

import java.util.ArrayList;

/**
 * Spinner rows for the expense categories; each item is the category bean and shows its name.
 */
public class ExpenseCategorySpinnerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BeanExpenseCategory> arrayExpenseCategory;

    public ExpenseCategorySpinnerAdapter(Context context, ArrayList<BeanExpenseCategory> arrayExpenseCategory) {
        this.context = context;
        this.arrayExpenseCategory = arrayExpenseCategory;
    }

    @Override
    public int getCount() {
        return arrayExpenseCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayExpenseCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View row(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(arrayExpenseCategory.get(position).getExpenseCategoryName());
        return convertView;
    }
}
