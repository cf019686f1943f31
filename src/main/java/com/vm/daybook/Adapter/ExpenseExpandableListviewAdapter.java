package com.vm.daybook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vm.daybook.Bean.BeanExpandableChildDetail;
import com.vm.daybook.Bean.BeanExpandableHeaderDetail;
import com.vm.daybook.R;

import java.util.ArrayList;

/**
 * Shows the very month list ExpenseTab gives it: a group row per month with its total, a child row
 * per expense with category, date and amount.
 */
public class ExpenseExpandableListviewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<BeanExpandableHeaderDetail> deptList;

    public ExpenseExpandableListviewAdapter(Context context, ArrayList<BeanExpandableHeaderDetail> deptList) {
        this.context = context;
        this.deptList = deptList;
    }

    @Override
    public int getGroupCount() {
        return deptList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return deptList.get(groupPosition).getMonthList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deptList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deptList.get(groupPosition).getMonthList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        BeanExpandableHeaderDetail headerInfo = deptList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.txtGroupMonth)).setText(headerInfo.getName());
        ((TextView) convertView.findViewById(R.id.txtGroupTotal)).setText(headerInfo.getTotalAmount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_child, parent, false);
        }
        BeanExpandableChildDetail detailInfo = deptList.get(groupPosition).getMonthList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.txtChildCategory)).setText(detailInfo.getExpenseCategoryID());
        ((TextView) convertView.findViewById(R.id.txtChildDate)).setText(detailInfo.getExpenseDate());
        ((TextView) convertView.findViewById(R.id.txtChildAmount)).setText(detailInfo.getExpenseAmount());
        return convertView;
    }
}
