/*
 * Exercises the income and expense history tabs under Robolectric. Rows are inserted straight
 * through the database helpers and the tab is opened from the menu with every month expanded. The
 * tests then read the rendered group and child rows, tap entries to check the detail screen they
 * start, and delete entries through the context menu. Months are listed newest first, and within a
 * month the newest entry comes first. DBHelperTest also uses the static income and expense
 * helpers.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.activity.ExpenseDetailDisplay;
import com.vm.daybook.activity.IncomeDetailDisplay;
import com.vm.daybook.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static void income(Context context, String categoryID, String amount, String month, String year, String note) {
        BeanIncome bean = new BeanIncome();
        bean.setIncomeCategoryID(categoryID);
        bean.setIncomeAmount(amount);
        // The date text always reads 10 January of the given year; grouping follows the separate
        // month field, so the shown date need not match the group.
        bean.setIncomeDate("10-01-" + year);
        bean.setIncomePayer("Acme");
        // Tests pass 99999, the value the income form stores when no note is typed; the expense
        // detail shows it as a spaced dash.
        bean.setIncomeNote(note);
        bean.setIncomeMonth(month);
        bean.setIncomeYear(year);
        new DB_Income(context).insertData(bean);
    }

    static void expense(Context context, String categoryID, String amount, String month, String year, String note) {
        BeanExpense bean = new BeanExpense();
        bean.setExpenseCategoryID(categoryID);
        bean.setExpenseAmount(amount);
        bean.setExpenseDate("10-01-" + year);
        bean.setExpensePayee("Grocer");
        bean.setExpenseNote(note);
        bean.setExpenseMonth(month);
        bean.setExpenseYear(year);
        new DB_Expense(context).insertData(bean);
    }

    private static ExpandableListView list(MainActivity activity, int menuItemId, int listId) {
        Screens.open(activity, menuItemId);
        ExpandableListView list = (ExpandableListView) activity.findViewById(listId);
        // Every group is expanded so that its child rows are laid out and can be found by
        // position.
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            list.expandGroup(group);
        }
        Screens.idle();
        return list;
    }

    private static View childView(ExpandableListView list, int group, int child) {
        // Flat positions count each expanded group's header and then its children one by one.
        // Subtracting the first visible position turns that into an index among the on-screen
        // views, so only rows that are currently laid out can be reached.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The id argument is the child position, matching the adapter's getChildId.
        list.performItemClick(childView(list, group, child), flat, child);
    }

    /** Long-presses a child row and chooses the first item of its context menu. */
    private static void deleteFromContextMenu(ExpandableListView list, int group, int child) {
        list.showContextMenuForChild(childView(list, group, child));
        Screens.idle();
        // Item 0 is expected to be the delete action; the tests check its effect through the
        // database and the refreshed list.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        Screens.idle();
    }

    @Test
    public void incomeHistoryGroupsByMonthNewestFirstAndOpensTheDetail() {
        income(context, "1", "100", "January", "2026", "99999");
        income(context, "2", "200", "February", "2026", "99999");
        // Both February rows are in 2026, and id 3 (1234.5) is the newest.
        income(context, "1", "1234.5", "February", "2026", "bonus");
        MainActivity activity = Screens.start();
        ExpandableListView list = list(activity, R.id.menu_income_history, R.id.History_income_tab_exList);

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        View february = list.getChildAt(0);
        assertEquals("February", text(february, R.id.txtGroupMonth));
        // 200 + 1234.5 = 1434.50, shown with two decimals.
        assertEquals("1434.50", text(february, R.id.txtGroupTotal));
        assertEquals(2, adapter.getChildrenCount(0));
        View newest = childView(list, 0, 0);
        // Child 0 is the newest entry, id 3, whose category 1 is shown by name as Salary rather
        // than by id.
        assertEquals("Salary", text(newest, R.id.txtChildCategory));
        assertEquals("10-01-2026", text(newest, R.id.txtChildDate));
        assertEquals("1234.5", text(newest, R.id.txtChildAmount));

        tap(list, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailDisplay.class.getName(), started.getComponent().getClassName());
        // The entry's id reaches the detail screen as the string extra IncomeID.
        assertEquals("3", started.getStringExtra("IncomeID"));

        Activity detail = Robolectric.buildActivity(IncomeDetailDisplay.class, started).setup().get();
        // The detail screen shows the amount with a grouping separator, 1,234.5, unlike the list
        // row.
        assertEquals("1,234.5", ((TextView) detail.findViewById(R.id.txtIncomeDetailAmount)).getText().toString());
        assertEquals("Salary", ((TextView) detail.findViewById(R.id.txtIncomeDetailCategory)).getText().toString());
        assertEquals("Acme", ((TextView) detail.findViewById(R.id.txtIncomeDetailPayer)).getText().toString());
        assertEquals("10-01-2026", ((TextView) detail.findViewById(R.id.txtIncomeDetailDate)).getText().toString());
        assertEquals("bonus", ((TextView) detail.findViewById(R.id.txtIncomeDetailNote)).getText().toString());
    }

    @Test
    public void deletingAnIncomeLowersTheTotalAndDropsAnEmptiedMonth() {
        income(context, "1", "100", "January", "2026", "99999");
        income(context, "2", "20.2", "February", "2026", "99999");
        income(context, "1", "10.1", "February", "2026", "99999");
        MainActivity activity = Screens.start();
        ExpandableListView list = list(activity, R.id.menu_income_history, R.id.History_income_tab_exList);
        // February holds 20.2 + 10.1 = 30.30.
        assertEquals("30.30", text(list.getChildAt(0), R.id.txtGroupTotal));

        // Group 0, child 0 is the newest entry, id 3 (10.1); deleting it should leave 20.20.
        deleteFromContextMenu(list, 0, 0);
        assertNull(new DB_Income(context).selectIncomeByID(3).getIncomeID());
        assertEquals("20.20", text(list.getChildAt(0), R.id.txtGroupTotal));

        // This is January's only entry, so once it is gone its whole group is expected to
        // disappear.
        deleteFromContextMenu(list, 1, 0);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, new DB_Income(context).selectAllIncomeDetail().size());
    }

    @Test
    public void noIncomeAtAllSaysSo() {
        MainActivity activity = Screens.start();
        ExpandableListView list = list(activity, R.id.menu_income_history, R.id.History_income_tab_exList);
        // An empty store gives no groups, only the toast.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expenseHistoryOpensTheDetailWhoseUpArrowClosesIt() {
        expense(context, "2", "700", "March", "2025", "99999");
        expense(context, "1", "20", "April", "2025", "99999");
        MainActivity activity = Screens.start();
        ExpandableListView list = list(activity, R.id.menu_expense_history, R.id.History_expense_tab_exList);

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // April is newest, so it is group 0; with April expanded, flat position 0 is its header, 1
        // its single child and 2 the March header.
        View march = list.getChildAt(2);
        assertEquals("March", text(march, R.id.txtGroupMonth));
        assertEquals("700.00", text(march, R.id.txtGroupTotal));
        assertEquals("Rent", text(childView(list, 1, 0), R.id.txtChildCategory));

        tap(list, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseDetailDisplay.class.getName(), started.getComponent().getClassName());
        // March's entry was inserted first, so its id is 1.
        assertEquals("1", started.getStringExtra("ExpenseID"));

        Activity detail = Robolectric.buildActivity(ExpenseDetailDisplay.class, started).setup().get();
        assertEquals("700", ((TextView) detail.findViewById(R.id.txtExpenseDetailAmount)).getText().toString());
        assertEquals("Rent", ((TextView) detail.findViewById(R.id.txtExpenseDetailCategory)).getText().toString());
        assertEquals("Grocer", ((TextView) detail.findViewById(R.id.txtExpenseDetailPayee)).getText().toString());
        // The note 99999 is shown as a spaced dash.
        assertEquals("  -  ", ((TextView) detail.findViewById(R.id.txtExpenseDetailNote)).getText().toString());
        // The Up arrow is expected to finish the detail activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deletingAnExpenseDropsAnEmptiedMonth() {
        expense(context, "2", "700", "March", "2025", "99999");
        expense(context, "1", "20", "April", "2025", "99999");
        MainActivity activity = Screens.start();
        ExpandableListView list = list(activity, R.id.menu_expense_history, R.id.History_expense_tab_exList);

        // Group 0 is April, whose only entry has id 2; removing it leaves March as the only group.
        deleteFromContextMenu(list, 0, 0);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("March", text(list.getChildAt(0), R.id.txtGroupMonth));
        assertNull(new DB_Expense(context).selectExpenseByID(2).getExpenseID());
        assertEquals(1, new DB_Expense(context).selectAllExpenseDetail().size());
    }

    /** Detaches and attaches the shown tab, which rebuilds its view while the fragment lives on. */
    private static ExpandableListView rebuilt(MainActivity activity, int listId) {
        Fragment tab = Screens.current(activity);
        // commitNow runs both steps at once, so the rebuilt list can be read straight away.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).attach(tab).commitNow();
        return (ExpandableListView) activity.findViewById(listId);
    }

    @Test
    public void aRebuiltHistoryTabShowsEachEntryOnce() {
        income(context, "1", "100", "January", "2026", "99999");
        expense(context, "2", "700", "March", "2025", "99999");
        MainActivity activity = Screens.start();
        list(activity, R.id.menu_income_history, R.id.History_income_tab_exList);
        // After the rebuild the single January entry is expected once, as one group with one
        // child, and not doubled by a second load into the kept list.
        ExpandableListAdapter incomes = rebuilt(activity, R.id.History_income_tab_exList).getExpandableListAdapter();
        assertEquals(1, incomes.getGroupCount());
        assertEquals(1, incomes.getChildrenCount(0));

        list(activity, R.id.menu_expense_history, R.id.History_expense_tab_exList);
        ExpandableListAdapter expenses = rebuilt(activity, R.id.History_expense_tab_exList).getExpandableListAdapter();
        assertEquals(1, expenses.getGroupCount());
        assertEquals(1, expenses.getChildrenCount(0));
    }
}
