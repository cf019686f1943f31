package com.vm.daybook.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.vm.daybook.Adapter.ExpenseExpandableListviewAdapter;
import com.vm.daybook.Bean.BeanExpandableChildDetail;
import com.vm.daybook.Bean.BeanExpandableHeaderDetail;
import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.R;
import com.vm.daybook.activity.ExpenseDetailDisplay;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Lists expenses grouped by month in an expandable list. Tapping a child opens its detail screen,
 * and long-pressing a child offers delete.
 */
public class ExpenseTab extends Fragment {

    private ExpandableListView ex_expandableList;
    private ExpenseExpandableListviewAdapter ex_expandableListAdapter;

    private BeanExpandableHeaderDetail ex_headerInfo;
    private BeanExpandableChildDetail ex_detailInfo;

    private LinkedHashMap<String, BeanExpandableHeaderDetail> headersByMonth = new LinkedHashMap<>();
    private ArrayList<BeanExpandableHeaderDetail> ex_monthHeaders = new ArrayList<>();
    DB_Expense dbExpense;
    private Toolbar toolbar;
    private boolean status_option = false;
    private Context mcontext;
    private String exp_childLong_ID;
    AdView mAdView;

    public ExpenseTab() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status_option = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.expense_tab, container, false);

        mcontext = container.getContext();

        dbExpense = new DB_Expense(mcontext);

        // Fills ex_monthHeaders before the adapter is built, so the first layout already shows every
        // month without a notifyDataSetChanged call.
        loadData();

        ex_expandableList = (ExpandableListView) view.findViewById(R.id.History_expense_tab_exList);
        ex_expandableListAdapter = new ExpenseExpandableListviewAdapter(mcontext, ex_monthHeaders);
        ex_expandableList.setAdapter(ex_expandableListAdapter);
        registerForContextMenu(view.findViewById(R.id.History_expense_tab_exList));

        ex_expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The adapter was given this same ex_monthHeaders, so list positions index straight
                // into it.
                ex_headerInfo = ex_monthHeaders.get(groupPosition);
                ex_detailInfo = ex_headerInfo.getMonthList().get(childPosition);
                Intent intent = new Intent(getActivity(), ExpenseDetailDisplay.class);
                intent.putExtra("ExpenseID", ex_detailInfo.getExpenseID());
                startActivity(intent);
                // Returning false leaves the click unconsumed, so ExpandableListView still runs
                // its default child-click handling.
                return false;
            }
        });

        ex_expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long l) {
                return false;
            }
        });
        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu ex_menu, View ex_v,
                                    ContextMenu.ContextMenuInfo ex_menuInfo) {
        super.onCreateContextMenu(ex_menu, ex_v, ex_menuInfo);
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) ex_menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);

        // The menu is inflated only for child rows, so long-pressing a month header shows no
        // delete item.
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            ex_menu.setHeaderTitle("Options");
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.expense_context_menu, ex_menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo ex_info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        boolean status = false;

        // The order matters. Read the child's amount before removing the child below, or childPos
        // would then point at the next entry.
        if (item.getItemId() == R.id.ex_delete) {
            int groupPos = 0, childPos = 0;
            int type = ExpandableListView.getPackedPositionType(ex_info.packedPosition);

            // ex_delete exists only in the child menu, so this branch is the normal path and sets
            // the positions and ID used below.
            if(type == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
            {
                groupPos = ExpandableListView.getPackedPositionGroup(ex_info.packedPosition);
                childPos = ExpandableListView.getPackedPositionChild(ex_info.packedPosition);
                ex_headerInfo = ex_monthHeaders.get(groupPos);
                ex_detailInfo = ex_headerInfo.getMonthList().get(childPos);
                exp_childLong_ID = ex_detailInfo.getExpenseID();
            }

            // Expense IDs are kept as strings. A non-numeric ID throws NumberFormatException here.
            dbExpense.deleteExpenseByID(Integer.parseInt(exp_childLong_ID));

            ex_headerInfo = ex_monthHeaders.get(groupPos);
            // Totals are stored as text with two decimals. For example, a total of "500.00" minus a
            // child amount of "120" leaves "380.00".
            double totalAmount = Double.parseDouble(ex_monthHeaders.get(groupPos).getTotalAmount()) - Double.parseDouble(ex_headerInfo.getMonthList().get(childPos).getExpenseAmount());
            ex_monthHeaders.get(groupPos).setTotalAmount(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAmount));

            ex_headerInfo.getMonthList().remove(childPos);
            // A month whose last entry was deleted is dropped, so no empty header stays in the
            // list.
            if(ex_headerInfo.getMonthList().size() == 0)
                ex_monthHeaders.remove(groupPos);

            ex_expandableListAdapter.notifyDataSetChanged();
            status = true;
        }

        else
        {
            status = super.onContextItemSelected(item);
        }

        return status;
    }

    private void expandAll() {
        int count = ex_expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            ex_expandableList.expandGroup(i);
        }
    }

    /**
     * Empties the groups and maps first, so a rebuilt view lists every expense once.
     */
    public void loadData() {
        headersByMonth.clear();
        ex_monthHeaders.clear();
        ArrayList<BeanExpense> list = dbExpense.selectAllExpenseDetail();
        int listsize = list.size();

        // newest entries first
        for(int i = listsize - 1; i >= 0 ; i--)
        {
            // Iterating backwards puts the last rows returned first. Months appear in the order
            // their latest entry is met, and entries within a month run newest first.
            addEntry(list.get(i).getExpenseMonth(),list.get(i).getExpenseCategoryID(), list.get(i).getExpenseDate(), list.get(i).getExpenseAmount(),list.get(i).getExpenseID());
        }
    }

    /**
     * Adds one expense under its month header and creates the header on first sight. This costs
     * two database lookups per entry, one for the category name and one for the month total.
     * Returns the group's index in ex_monthHeaders.
     */
    private int addEntry(String month, String exp_category, String date, String amount,String id) {
        // The category ID arrives as text and must parse as an int.
        String categoryName = dbExpense.selectExpenseCategoryByID(Integer.parseInt(exp_category)).getExpenseCategoryName();

        // The database total is used only when the header is created. Later entries for the same
        // month do not change it.
        String totalAmount = dbExpense.totalAmountByMonth(month);

        //check the hash map if the group already exists
        BeanExpandableHeaderDetail ex_headerInfo = headersByMonth.get(month);
        //add the group if doesn't exists
        if (ex_headerInfo == null) {
            ex_headerInfo = new BeanExpandableHeaderDetail();
            ex_headerInfo.setName(month);
            ex_headerInfo.setTotalAmount(totalAmount);
            headersByMonth.put(month, ex_headerInfo);
            headersByMonth.put(totalAmount, ex_headerInfo);
            ex_monthHeaders.add(ex_headerInfo);
        }

        //get the children for the group
        ArrayList<BeanExpandableChildDetail> ex_monthList = ex_headerInfo.getMonthList();

        //create a new child and add that to the group
        BeanExpandableChildDetail ex_detailInfo = new BeanExpandableChildDetail();
        ex_detailInfo.setExpenseID(id);
        ex_detailInfo.setExpenseCategoryID(categoryName);
        ex_detailInfo.setExpenseDate(date);
        ex_detailInfo.setExpenseAmount(amount);
        ex_monthList.add(ex_detailInfo);
        ex_headerInfo.setMonthList(ex_monthList);

        //find the group position inside the list
        return ex_monthHeaders.indexOf(ex_headerInfo);
    }
}
