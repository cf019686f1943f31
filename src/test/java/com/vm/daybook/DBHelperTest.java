/*
 * Checks the database helpers directly under Robolectric: ids, updates and deletes by id, amount
 * totals per month and year, and lookups of the seeded month and category rows. Rows are inserted
 * through HistoryTest's helpers, which also fix the payer or payee and the date text, and each
 * test expects to start from an empty income and expense store.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_ExpenseCategory;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.DBHelper.DB_IncomeCategory;
import com.vm.daybook.DBHelper.DB_Month;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void incomeIdsFollowTheHighestAndUpdateAndDeleteGoById() {
        DB_Income db = new DB_Income(context);
        // These rows get ids 1 and 2. After 1 is deleted, the next insert is expected to be 3, one
        // above the highest id still stored, and not a reuse of the freed 1.
        HistoryTest.income(context, "1", "100", "May", "2025", "99999");
        HistoryTest.income(context, "1", "200", "May", "2025", "99999");
        db.deleteIncomeByID(1);
        HistoryTest.income(context, "2", "300", "May", "2025", "99999");
        assertEquals("3", db.selectIncomeByID(3).getIncomeID());

        BeanIncome changed = db.selectIncomeByID(2);
        changed.setIncomeAmount("250");
        changed.setIncomeMonth("June");
        changed.setIncomeYear("2025");
        // Changing the month to June is what moves this row into the June 2025 total that is
        // checked last.
        db.UpdateDataByID(changed, 2);
        assertEquals("250", db.selectIncomeByID(2).getIncomeAmount());
        assertEquals("300", db.selectIncomeByID(3).getIncomeAmount());
        // A missing id gives back a bean whose fields are null, not a null bean.
        assertNull(db.selectIncomeByID(1).getIncomeID());
        assertEquals("250", db.totalAmountByCurrentMonthAndYear("June", 2025));
    }

    @Test
    public void expenseIdsFollowTheHighestAndUpdateAndDeleteGoById() {
        DB_Expense db = new DB_Expense(context);
        HistoryTest.expense(context, "1", "10", "May", "2025", "99999");
        HistoryTest.expense(context, "1", "20", "May", "2025", "99999");
        // Deleting the highest id, 2, leaves 1 as the highest, so the following insert is expected
        // to take id 2 again.
        db.deleteExpenseByID(2);
        HistoryTest.expense(context, "3", "30", "May", "2025", "99999");
        assertEquals("2", db.selectExpenseByID(2).getExpenseID());

        BeanExpense changed = db.selectExpenseByID(1);
        changed.setExpensePayee("Landlord");
        changed.setExpenseMonth("May");
        changed.setExpenseYear("2025");
        db.UpdateDataByID(changed, 1);
        assertEquals("Landlord", db.selectExpenseByID(1).getExpensePayee());
        assertEquals("Grocer", db.selectExpenseByID(2).getExpensePayee());
    }

    @Test
    public void totalsKeepToTheirMonthAndYear() {
        HistoryTest.income(context, "1", "100.5", "May", "2025", "99999");
        HistoryTest.income(context, "1", "200", "May", "2024", "99999");
        HistoryTest.income(context, "1", "40", "June", "2025", "99999");
        HistoryTest.expense(context, "1", "70", "May", "2025", "99999");
        HistoryTest.expense(context, "2", "5", "May", "2024", "99999");
        DB_Income income = new DB_Income(context);
        DB_Expense expense = new DB_Expense(context);

        // By month alone both years count: 100.5 + 200 = 300.50, shown with two decimals.
        assertEquals("300.50", income.totalAmountByMonth("May"));
        // By year: 100.5 + 40 = 140.5, which this total is expected to give without padding to two
        // decimals, unlike the month totals.
        assertEquals("140.5", income.totalAmountByYear(2025));
        assertEquals("75.00", expense.totalAmountByMonth("May"));
        assertEquals("5", expense.totalAmountByYear(2024));
        assertEquals("0", expense.totalAmountByCurrentMonthAndYear("June", 2025));
    }

    @Test
    public void lookupsByNameAndNumber() {
        assertEquals("3", new DB_Month(context).SelectMonthID("March").getMonthID());
        assertEquals("December", new DB_Month(context).SelectMonthName(12).getMonthName());
        // Relies on the seeded rows; an unknown id yields an empty string.
        assertEquals("Business", new DB_IncomeCategory(context).selectIncomeCategoryByID(2));
        assertEquals("", new DB_IncomeCategory(context).selectIncomeCategoryByID(99));
        assertEquals("Rent", new DB_ExpenseCategory(context).selectExpenseCategoryByID(2));
        assertEquals(7, new DB_ExpenseCategory(context).selectAllExpenseCategory().size());
    }
}
