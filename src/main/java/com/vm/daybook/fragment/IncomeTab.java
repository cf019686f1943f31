/*
 * Lists every stored income record grouped into expandable month sections, each header showing
 * that month's total from the database. loadData rebuilds monthHeaders from DB_Income through
 * addEntry, which reuses one header per month via headersByMonth, and the adapter built in
 * onCreateView displays that same list. Tapping an entry opens IncomeDetailDisplay with its ID.
 * Long-pressing an entry offers a delete option that removes the database row, then edits
 * monthHeaders in place by lowering the header total and dropping an emptied month, before
 * notifying the adapter.
 */
package com.vm.daybook.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.vm.daybook.Adapter.IncomeExpandableListviewAdapter;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.Bean.BeanIncomeExpandableChildDetail;
import com.vm.daybook.Bean.BeanIncomeExpandableHeaderDetail;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.R;
import com.vm.daybook.activity.IncomeDetailDisplay;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public class IncomeTab extends Fragment {
    private ExpandableListView expandableList;
    private IncomeExpandableListviewAdapter expandableListAdapter;
    private IncomeExpandableListviewAdapter expandableListAdapter_delete;
    private Context mcontext;
    DB_Income dbIncome;
    /**
     * Maps a month name to its header, so addEntry can find an existing month group while
     * monthHeaders keeps the display order.
     */
    private LinkedHashMap<String, BeanIncomeExpandableHeaderDetail> headersByMonth = new LinkedHashMap<String, BeanIncomeExpandableHeaderDetail>();
    /**
     * Backing list shared with expandableListAdapter; group positions from the list view index
     * straight into it, so every change must be followed by a notify on the adapter.
     */
    private ArrayList<BeanIncomeExpandableHeaderDetail> monthHeaders = new ArrayList<>();
    /**
     * Scratch fields set by the delete handler; addEntry and the child-click listener use locals
     * of the same names instead.
     */
    private BeanIncomeExpandableHeaderDetail headerInfo;
    private BeanIncomeExpandableChildDetail detailInfo;
    private String in_childLong_ID;
    private boolean status_option = false;
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        status_option = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.income_tab, container, false);

        // Uses the parent view's context, so container must be non-null when the view is created.
        mcontext = container.getContext();
        dbIncome = new DB_Income(mcontext);

        // Fills monthHeaders before the adapter is built around it, so the first layout already
        // shows the groups.
        loadData();

        expandableList = (ExpandableListView) view.findViewById(R.id.History_income_tab_exList);
        expandableListAdapter = new IncomeExpandableListviewAdapter(mcontext, monthHeaders);
        expandableList.setAdapter(expandableListAdapter);

        // Lets a long press on the list open the menu built in onCreateContextMenu.
        registerForContextMenu(view.findViewById(R.id.History_income_tab_exList));

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions map directly onto monthHeaders and each header's month list, the same
                // order the adapter shows.
                BeanIncomeExpandableHeaderDetail headerInfo = monthHeaders.get(groupPosition);
                BeanIncomeExpandableChildDetail detailInfo = headerInfo.getMonthList().get(childPosition);

                Intent detail_intent = new Intent(getActivity(), IncomeDetailDisplay.class);
                detail_intent.putExtra("IncomeID", detailInfo.getIncomeID());
                startActivity(detail_intent);
                // Not marked as handled, so the list's default child-click handling still runs
                // after the detail screen is started.
                return false;
            }
        });

        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse on header taps.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu in_menu, View in_v, ContextMenu.ContextMenuInfo in_menuInfo) {
        super.onCreateContextMenu(in_menu, in_v, in_menuInfo);
        // The cast holds because the menu is registered only on the expandable list, whose long
        // presses supply this info type.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) in_menuInfo;
        int in_type = ExpandableListView.getPackedPositionType(info.packedPosition);

        // Only child rows (single income entries) get the options menu
        if (in_type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            in_menu.setHeaderTitle("Options");
            getActivity().getMenuInflater().inflate(R.menu.income_context_menu, in_menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuItem.getMenuInfo();
        int id = menuItem.getItemId();
        if (id == R.id.delete) {
            int in_groupPos = 0, in_childPos = 0;
            int in_type = ExpandableListView.getPackedPositionType(info.packedPosition);
            // Group and child indices stay 0 unless the long-pressed row is a child;
            // onCreateContextMenu offers this menu only on children.
            if (in_type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                in_groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                in_childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
                headerInfo = monthHeaders.get(in_groupPos);
                detailInfo = headerInfo.getMonthList().get(in_childPos);
                in_childLong_ID = detailInfo.getIncomeID();
            }
            // The ID is kept as a string and must parse as an int; the row is deleted from the
            // database before the in-memory list is touched.
            dbIncome.deleteIncomeByID(Integer.parseInt(in_childLong_ID));

            // Subtract the removed entry from the month header total
            headerInfo = monthHeaders.get(in_groupPos);
            // Must run before the child is removed, because it reads that child's amount at
            // in_childPos. A total of "500.00" minus an entry of "120" is stored as "380.00".
            double totalAmount = Double.parseDouble(monthHeaders.get(in_groupPos).getTotalAmount()) - Double.parseDouble(headerInfo.getMonthList().get(in_childPos).getIncomeAmount());
            monthHeaders.get(in_groupPos).setTotalAmount(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAmount));

            // Removing the last entry of a month drops the whole group, so every later group
            // shifts down by one position.
            headerInfo.getMonthList().remove(in_childPos);
            if (headerInfo.getMonthList().size() == 0)
                monthHeaders.remove(in_groupPos);

            // The adapter wraps monthHeaders itself, so the in-place edits above appear after this
            // notify.
            expandableListAdapter.notifyDataSetChanged();
            return true;
        } else {
            return super.onContextItemSelected(menuItem);
        }
    }

    private void collapseAll() {
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableList.collapseGroup(i);
        }
    }

    /**
     * Reads all income rows and feeds them to addEntry in reverse of the order
     * selectAllIncomeDetail returns them, so the last returned row becomes the first child and its
     * month the first group. For rows [Jan a, Feb b, Jan c], the groups come out as Jan [c, a] and
     * then Feb [b].
     */
    private void loadData() {
        // A rebuilt view loads every record again, so the groups start empty.
        headersByMonth.clear();
        monthHeaders.clear();
        ArrayList<BeanIncome> beanincome_alldetail = dbIncome.selectAllIncomeDetail();
        int count = beanincome_alldetail.size();
        Log.d("Count123", String.valueOf(count));

        // An empty table still leaves an empty, valid list for the adapter; only a short notice is
        // shown.
        if (count == 0)
            Toast.makeText(mcontext, "No Data Found", Toast.LENGTH_SHORT).show();

        for (int i = count - 1; i >= 0; i--) {
            addEntry(beanincome_alldetail.get(i).getIncomeMonth(), beanincome_alldetail.get(i).getIncomeCategoryID(), beanincome_alldetail.get(i).getIncomeDate(), beanincome_alldetail.get(i).getIncomeAmount(), beanincome_alldetail.get(i).getIncomeID());
        }
    }

    /**
     * Returns the index in monthHeaders of the month group the entry was added to. The category ID
     * must parse as an int.
     */
    private int addEntry(String month, String categoryid, String date, String amount, String ID) {
        // Looks up the category row so the child stores the category's display name in its
        // category field.
        String category_name = dbIncome.selectIncomeCategoryByID(Integer.parseInt(categoryid)).getIncomeCategoryName();
        // The database sum for the month is fetched for every entry but is only used when that
        // month's header is first created.
        String totalAmountbyCurrentMonth = dbIncome.totalAmountByMonth(month);
        // Headers are keyed by month name. The first entry of a month creates its header and
        // appends it to monthHeaders, and later entries of that month reuse it.
        BeanIncomeExpandableHeaderDetail headerInfo = headersByMonth.get(month);
        if (headerInfo == null) {
            headerInfo = new BeanIncomeExpandableHeaderDetail();
            headerInfo.setName(month);
            headerInfo.setTotalAmount(totalAmountbyCurrentMonth);
            headersByMonth.put(month, headerInfo);
            headersByMonth.put(totalAmountbyCurrentMonth, headerInfo);
            monthHeaders.add(headerInfo);
        }
        // Entries are appended in call order, so within a month they follow loadData's reversed
        // traversal.
        ArrayList<BeanIncomeExpandableChildDetail> monthList = headerInfo.getMonthList();
        BeanIncomeExpandableChildDetail detailInfo = new BeanIncomeExpandableChildDetail();
        detailInfo.setIncomeID(ID);
        detailInfo.setIncomeCategoryID(category_name);
        detailInfo.setIncomeDate(date);
        detailInfo.setIncomeAmount(amount);
        monthList.add(detailInfo);
        headerInfo.setMonthList(monthList);
        return monthHeaders.indexOf(headerInfo);
    }

}
