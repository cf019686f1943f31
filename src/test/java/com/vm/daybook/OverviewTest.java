/*
 * Seeds income and expense rows, starts the app and checks the overview's figures for the current
 * month: totals with grouping separators and cents, a balance coloured by its sign, and a pie of
 * expense against income that is hidden when the month is empty. Rows dated in other years show
 * that only the current month and year are counted. A last test checks the two-press back exit.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.vm.daybook.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * month and year come from today's date so seeded rows land in the month the overview shows;
     * Locale.US gives English names such as "March", the form the statistics test passes as
     * literals.
     */
    private final String month = new SimpleDateFormat("MMMM", Locale.US).format(new Date());
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThisMonthsTotalsAndANegativeBalanceInRed() {
        // Income 300 and expense 1200 give a balance of 300 - 1200 = -900. The 999 expense is
        // dated 2001, so a total that took in other years would read 2,199 rather than 1,200.
        HistoryTest.income(context, "1", "300", month, year, "99999");
        HistoryTest.expense(context, "1", "1200", month, year, "99999");
        HistoryTest.expense(context, "1", "999", month, "2001", "99999");
        MainActivity activity = Screens.start();

        assertEquals(month + " - " + year, text(activity, R.id.txtCurrentMonth));
        assertEquals("300", text(activity, R.id.txtCurrentMonthIncome));
        assertEquals("1,200", text(activity, R.id.txtCurrentMonthExpense));
        assertEquals("-900", text(activity, R.id.txtCurrentMonthBalance));
        // Red follows from the balance being below zero; the empty-month test expects lightgreen
        // for 0.
        assertEquals(context.getResources().getColor(R.color.lightred),
                ((TextView) activity.findViewById(R.id.txtCurrentMonthBalance)).getCurrentTextColor());
        PieChart pie = (PieChart) activity.findViewById(R.id.piechart);
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals(Arrays.asList("Expense - 1200", "Income - 300"), pie.getData().getXVals());
    }

    @Test
    public void totalsKeepTheirCents() {
        // 2500 + 12.75 = 2512.75 income, 45.5 + 1200 = 1245.5 expense, and 2512.75 - 1245.5 =
        // 1267.25 balance; rounding to whole units would lose the cents.
        HistoryTest.income(context, "1", "2500", month, year, "99999");
        HistoryTest.income(context, "2", "12.75", month, year, "99999");
        HistoryTest.expense(context, "1", "45.5", month, year, "99999");
        HistoryTest.expense(context, "2", "1200", month, year, "99999");
        MainActivity activity = Screens.start();

        assertEquals("2,512.75", text(activity, R.id.txtCurrentMonthIncome));
        assertEquals("1,245.5", text(activity, R.id.txtCurrentMonthExpense));
        assertEquals("1,267.25", text(activity, R.id.txtCurrentMonthBalance));
        PieChart pie = (PieChart) activity.findViewById(R.id.piechart);
        // Pie labels carry the raw totals, without the thousands separator the text views use.
        assertEquals(Arrays.asList("Expense - 1245.5", "Income - 2512.75"), pie.getData().getXVals());
    }

    @Test
    public void anEmptyMonthSaysSoAndHidesThePie() {
        // The only row is in 2001, so this month is empty: the balance is 0 and green, and the pie
        // is set to GONE rather than drawn empty.
        HistoryTest.income(context, "1", "300", month, "2001", "99999");
        MainActivity activity = Screens.start();

        assertEquals("0", text(activity, R.id.txtCurrentMonthBalance));
        assertEquals(context.getResources().getColor(R.color.lightgreen),
                ((TextView) activity.findViewById(R.id.txtCurrentMonthBalance)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.piechart).getVisibility());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsClosesTheApp() {
        MainActivity activity = Screens.start();
        pressBack(activity);
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // Moving the main looper's clock on by three seconds passes the exit window, so the next
        // press only repeats the toast; the press right after it falls inside the window and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pressBack(activity);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a complete press, key down then key up, as a hardware back key would.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
