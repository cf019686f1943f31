/*
 * Drives the income and expense forms through MainActivity under Robolectric: fill the fields,
 * pick or type a date, press Save, then read the stored rows back through the database helpers.
 * The date picker writes into static fields of the form fragments as well as into the date text,
 * so a test that needs a known starting state resets those fields itself. Each test expects the
 * stores to start empty, so the first row saved is the only one.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.activity.MainActivity;
import com.vm.daybook.fragment.ExpenseFragment;
import com.vm.daybook.fragment.IncomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /**
     * Typing is simulated by setting the EditText's text directly, with no key events.
     */
    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Focuses the date field, which opens the picker, and chooses the date there. */
    private static void pickDate(MainActivity activity, int dateFieldId, int year, int month, int day) {
        activity.findViewById(dateFieldId).requestFocus();
        Screens.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based as in Calendar, so 2 means March and 11 means December.
        picker.updateDate(year, month, day);
        // Pressing the positive button is what calls the picker fragment's onDateSet and fills the
        // field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void savingAnIncomeStoresItAndClearsTheForm() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.menu_income);
        ((Spinner) activity.findViewById(R.id.spCategory)).setSelection(1);
        type(activity, R.id.in_edtAmount, "1500");
        type(activity, R.id.in_edtPayer, "Acme");
        pickDate(activity, R.id.in_edtDate, 2026, 2, 15);
        assertEquals("15-03-2026", text(activity, R.id.in_edtDate));
        // The form keeps the month 1-based: picker month 2 plus 1 gives 3.
        assertEquals(3, IncomeFragment.month);

        activity.findViewById(R.id.in_btnSave).performClick();
        Screens.idle();

        ArrayList<BeanIncome> rows = new DB_Income(activity).selectAllIncomeDetail();
        assertEquals(1, rows.size());
        BeanIncome row = rows.get(0);
        assertEquals("1", row.getIncomeID());
        assertEquals("2", row.getIncomeCategoryID());
        assertEquals("1500", row.getIncomeAmount());
        assertEquals("Acme", row.getIncomePayer());
        assertEquals("15-03-2026", row.getIncomeDate());
        assertEquals("March", row.getIncomeMonth());
        assertEquals("2026", row.getIncomeYear());
        // No note was typed, so the stored note is expected to be the placeholder 99999.
        assertEquals("99999", row.getIncomeNote());
        // After a save the amount and date fields are expected to be cleared for the next entry.
        assertEquals("", text(activity, R.id.in_edtAmount));
        assertEquals("", text(activity, R.id.in_edtDate));
        assertEquals("Data Saved Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAnExpenseStoresItThroughTheExpensePicker() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.menu_expense);
        type(activity, R.id.ex_edtAmount, "42.5");
        type(activity, R.id.ex_edtPayee, "Grocer");
        type(activity, R.id.ex_edtNotes, "weekly");
        // Picking through the expense form must route the date to ExpenseFragment; the monthname
        // check below shows that the Expense argument path was taken.
        pickDate(activity, R.id.ex_edtDate, 2025, 11, 1);
        assertEquals("01-12-2025", text(activity, R.id.ex_edtDate));
        assertEquals("December", ExpenseFragment.monthname);

        activity.findViewById(R.id.ex_btnSave).performClick();
        Screens.idle();

        ArrayList<BeanExpense> rows = new DB_Expense(activity).selectAllExpenseDetail();
        assertEquals(1, rows.size());
        BeanExpense row = rows.get(0);
        // The spinner was left untouched, so the first category, id 1, is expected.
        assertEquals("1", row.getExpenseCategoryID());
        assertEquals("42.5", row.getExpenseAmount());
        assertEquals("Grocer", row.getExpensePayee());
        assertEquals("weekly", row.getExpenseNote());
        assertEquals("December", row.getExpenseMonth());
        assertEquals("2025", row.getExpenseYear());
        assertEquals("", text(activity, R.id.ex_edtPayee));
    }

    @Test
    public void anEmptyAmountShowsItsErrorAndStoresNothing() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.menu_income);
        // The amount is left empty, so Save is expected to stop at validation.
        type(activity, R.id.in_edtPayer, "Acme");

        activity.findViewById(R.id.in_btnSave).performClick();
        Screens.idle();

        TextInputLayout amount = (TextInputLayout) activity.findViewById(R.id.input_layout_Amount);
        // The error is compared with the string resource, so rewording the message does not break
        // the test.
        assertEquals(activity.getString(R.string.err_msg_amount), amount.getError());
        assertTrue(new DB_Income(activity).selectAllIncomeDetail().isEmpty());
    }

    /** A date field filled without the picker (typed, or restored in a new process) is read from its text. */
    @Test
    public void aDateNotPickedIsStoredFromItsText() {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.menu_expense);
        // These fields are static and keep whatever an earlier pick wrote; clearing them makes the
        // save depend only on the typed text.
        ExpenseFragment.date = 0;
        ExpenseFragment.monthname = null;
        ExpenseFragment.year = 0;
        type(activity, R.id.ex_edtAmount, "42.5");
        type(activity, R.id.ex_edtPayee, "Grocer");
        // Typed as dd-MM-yyyy, so 05-03-2025 is expected to give March and 2025.
        type(activity, R.id.ex_edtDate, "05-03-2025");
        activity.findViewById(R.id.ex_btnSave).performClick();
        Screens.idle();
        BeanExpense expense = new DB_Expense(activity).selectAllExpenseDetail().get(0);
        assertEquals("March", expense.getExpenseMonth());
        assertEquals("2025", expense.getExpenseYear());

        Screens.open(activity, R.id.menu_income);
        IncomeFragment.monthname = null;
        IncomeFragment.year = 0;
        type(activity, R.id.in_edtAmount, "1500");
        type(activity, R.id.in_edtPayer, "Acme");
        // Text that is not a date must be refused with the date error, and nothing may be stored.
        type(activity, R.id.in_edtDate, "no date");
        activity.findViewById(R.id.in_btnSave).performClick();
        Screens.idle();
        TextInputLayout date = (TextInputLayout) activity.findViewById(R.id.input_layout_Date);
        assertEquals(activity.getString(R.string.err_msg_date), date.getError());
        assertTrue(new DB_Income(activity).selectAllIncomeDetail().isEmpty());

        // Correcting the same field and saving again is expected to store November 2024, read from
        // 20-11-2024.
        type(activity, R.id.in_edtDate, "20-11-2024");
        activity.findViewById(R.id.in_btnSave).performClick();
        Screens.idle();
        BeanIncome income = new DB_Income(activity).selectAllIncomeDetail().get(0);
        assertEquals("November", income.getIncomeMonth());
        assertEquals("2024", income.getIncomeYear());
    }
}
