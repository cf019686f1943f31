/*
 * Adapts a caller-owned list of category beans for a Spinner. The closed spinner and its drop-down
 * both render through row, differing only in the framework layout passed in, and a subclass
 * supplies each bean's text through categoryName; getItem hands back the bean itself.
 */
package com.vm.daybook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows for a list of category beans: each item is the bean itself, shown by its name.
 */
public abstract class CategorySpinnerAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference rather than copied, so the caller's later changes appear once the adapter
     * is notified.
     */
    private ArrayList<T> categories;

    public CategorySpinnerAdapter(Context context, ArrayList<T> categories) {
        this.context = context;
        this.categories = categories;
    }

    protected abstract String categoryName(T category);

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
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

    /**
     * Reuses convertView when one is given; the cast holds because both framework spinner layouts
     * inflate a single TextView.
     */
    private View row(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(categoryName(categories.get(position)));
        return convertView;
    }
}
