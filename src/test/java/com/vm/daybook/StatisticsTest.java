/*
 * Seeds fixed rows across 2022 to 2025, opens the statistics screen and drives its radio buttons,
 * month, year and type spinners and generate button. It then checks the per-category pie, the
 * expense-against-income pie, the yearly bar chart and the empty case. Each expected number is a
 * sum of the seeded rows.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.vm.daybook.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private PieChart pie;

    @Before
    public void saveRowsAndOpenStatistics() {
        // March 2025 holds income 300 and 200 and expense 80; June 2025 adds income 100, March
        // 2024 income 50, and July 2024 expense 500. The assertions show income category "1"
        // labelled Salary, "2" Business, and expense "2" Rent.
        HistoryTest.income(context, "1", "300", "March", "2025", "99999");
        HistoryTest.income(context, "2", "200", "March", "2025", "99999");
        HistoryTest.income(context, "1", "100", "June", "2025", "99999");
        HistoryTest.income(context, "1", "50", "March", "2024", "99999");
        HistoryTest.expense(context, "1", "80", "March", "2025", "99999");
        HistoryTest.expense(context, "2", "500", "July", "2024", "99999");
        activity = Screens.start();
        Screens.open(activity, R.id.menu_statistics);
        pie = (PieChart) activity.findViewById(R.id.piechart);
    }

    /**
     * Chooses the period, then all three spinners, then presses generate and idles so the chart is
     * updated before it is read; the month is set even in year mode, where the results show it is
     * ignored.
     */
    private void generate(int radioButtonId, String month, String year, String type) {
        activity.findViewById(radioButtonId).performClick();
        choose(R.id.stastic_sp_Month, month);
        choose(R.id.stastic_sp_Year, year);
        choose(R.id.stastic_sp_Type, type);
        activity.findViewById(R.id.stastics_btnGenerate).performClick();
        Screens.idle();
    }

    private void choose(int spinnerId, String value) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        // Matches by text because positions depend on the lists the screen builds; a missing value
        // fails with its name instead of selecting a wrong row.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    private String description() {
        return ((TextView) activity.findViewById(R.id.stastics_txtChart)).getText().toString();
    }

    @Test
    public void generateDrawsAPiePerCategoryForAMonthOrAYear() {
        generate(R.id.stastics_rb_month, "March", "2025", "Income");
        assertEquals(Arrays.asList("Salary-300", "Business-200"), pie.getData().getXVals());
        assertEquals(300f, pie.getData().getDataSet().getYVals().get(0).getVal(), 0f);
        assertEquals("March-2025 Monthly Income Report", description());

        // Year mode sums the whole year: Salary 300 + 100 = 400, Business 200, and the 2024 row of
        // 50 is left out.
        generate(R.id.stastics_rb_year, "March", "2025", "Income");
        assertEquals(Arrays.asList("Salary-400", "Business-200"), pie.getData().getXVals());

        generate(R.id.stastics_rb_year, "March", "2024", "Expense");
        assertEquals(Arrays.asList("Rent-500"), pie.getData().getXVals());
        assertEquals("2024 - Yearly Expense Report", description());

        generate(R.id.stastics_rb_month, "January", "2025", "Expense");
        assertEquals(View.GONE, pie.getVisibility());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generateDrawsExpenseAgainstIncomeOrTheYearlyBarChart() {
        String month = new SimpleDateFormat("MMMM", Locale.US).format(new Date());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(month + " - " + year + " Monthly Summary", description());

        generate(R.id.stastics_rb_month, "March", "2025", "--All--");
        assertEquals(View.VISIBLE, pie.getVisibility());
        // Expense 80 against income 300 + 200 = 500.
        assertEquals(Arrays.asList("Expense - 80", "Income - 500"), pie.getData().getXVals());

        HistoryTest.income(context, "1", "70", "May", "2023", "99999");
        HistoryTest.expense(context, "1", "40", "May", "2022", "99999");
        // Year mode with all types swaps the pie for bars with one x label per year that has rows,
        // newest first.
        generate(R.id.stastics_rb_year, "March", "2025", "--All--");
        BarChart bars = (BarChart) activity.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertEquals(View.GONE, pie.getVisibility());
        assertEquals("Summary Report", description());
        BarData data = bars.getData();
        assertEquals(Arrays.asList("2025", "2024", "2023", "2022"), data.getXVals());
        assertEquals(80f, data.getDataSets().get(0).getYVals().get(0).getVal(), 0f);
        // Set 0 is expense and set 1 income; 2025 income is 300 + 200 + 100 = 600.
        assertEquals(600f, data.getDataSets().get(1).getYVals().get(0).getVal(), 0f);
        // Each set lists only years that have its rows: expense has 2025, 2024 and 2022, so entry
        // 2 is the 40 of 2022; income has 2025, 2024 and 2023, so entry 2 is the 70 of 2023. The x
        // index ties each bar to its label.
        BarEntry expense2022 = data.getDataSets().get(0).getYVals().get(2);
        BarEntry income2023 = data.getDataSets().get(1).getYVals().get(2);
        assertEquals(40f, expense2022.getVal(), 0f);
        assertEquals("2022", data.getXVals().get(expense2022.getXIndex()));
        assertEquals(70f, income2023.getVal(), 0f);
        assertEquals("2023", data.getXVals().get(income2023.getXIndex()));
    }

    @Test
    public void anEmptyMonthSaysNoDataFoundAndHidesThePie() {
        generate(R.id.stastics_rb_month, "January", "2025", "--All--");
        assertEquals(View.GONE, pie.getVisibility());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }
}
