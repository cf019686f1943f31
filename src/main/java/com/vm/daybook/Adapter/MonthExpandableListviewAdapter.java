/*
 * Turns a list of month headers into expandable rows. Group views read headerTexts, child views
 * read childTexts from the header's monthList, and both go through row, which writes each text
 * into the view with the matching id. The list is held rather than copied, and monthList is asked
 * again on every call, so removing an entry or a whole month shows up only after the owner calls
 * notifyDataSetChanged.
 */
package com.vm.daybook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vm.daybook.R;

import java.util.ArrayList;

/**
 * Shows the very month list a history tab gives it (the tab edits it and calls
 * notifyDataSetChanged): a group row per month with its total, a child row per entry with
 * category, date and amount.
 */
public abstract class MonthExpandableListviewAdapter<H, C> extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<H> monthHeaders;

    public MonthExpandableListviewAdapter(Context context, ArrayList<H> monthHeaders) {
        this.context = context;
        this.monthHeaders = monthHeaders;
    }

    protected abstract ArrayList<C> monthList(H header);

    /** Month name, then total. */
    protected abstract String[] headerTexts(H header);

    /** Category, date, then amount. */
    protected abstract String[] childTexts(C child);

    @Override
    public int getGroupCount() {
        return monthHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return monthList(monthHeaders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthHeaders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return monthList(monthHeaders.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so they shift when an entry is deleted; this is why
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for child clicks to be delivered, which the history tests
        // rely on when tapping an entry.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(R.layout.list_group, new int[]{R.id.txtGroupMonth, R.id.txtGroupTotal},
                headerTexts(monthHeaders.get(groupPosition)), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        C child = monthList(monthHeaders.get(groupPosition)).get(childPosition);
        return row(R.layout.list_child, new int[]{R.id.txtChildCategory, R.id.txtChildDate, R.id.txtChildAmount},
                childTexts(child), convertView, parent);
    }

    /**
     * Pairs ids[i] with texts[i], so both arrays must be in the same order; a texts array shorter
     * than ids throws ArrayIndexOutOfBoundsException, and a convertView that is passed in is
     * reused as it is.
     */
    private View row(int layout, int[] ids, String[] texts, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        for (int i = 0; i < ids.length; i++) {
            ((TextView) convertView.findViewById(ids[i])).setText(texts[i]);
        }
        return convertView;
    }
}
