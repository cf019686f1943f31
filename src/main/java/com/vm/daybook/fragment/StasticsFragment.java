/*
 * Shows income and expense statistics as charts in a fragment. onCreateView binds the views,
 * starts an interstitial ad that is shown as soon as it loads, and draws a pie chart of the
 * current month's total expense against total income. The Generate button reads the month, year
 * and type spinners and the month/year radio buttons, then calls DrawPieChart for the two totals,
 * DrawPieChartCategoty for a per-category split, or DrawBarChart for year-by-year totals. The pie
 * chart and the bar chart share one screen area, and each drawing method sets which of the two is
 * visible.
 */
package com.vm.daybook.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.Bean.BeanMonthName;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.DBHelper.DB_Month;
import com.vm.daybook.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TreeSet;

public class StasticsFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    PieChart pieChart;
    BarChart chart;
    DB_Expense dbe;
    DB_Income dbi;
    DB_Month dbmonth;
    /**
     * Shared month bean: onCreateView uses it to turn the current month number into a name, and
     * DrawPieChartCategoty overwrites it with a lookup by name.
     */
    BeanMonthName beanmonth;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Calendar getCalender;
    /**
     * Month name and year for the summary chart shown on first display; they are filled from the
     * calendar in onCreateView.
     */
    String monthName;
    int yearName = 0;
    int currentMonth = 0;
    int currentYear = 0;
    TextView txtChartDescription;
    Spinner spMonth, spYear, spType;
    Button btnGenerate;
    RadioButton rbMonth, rbYear;
    AdView mAdView;
    /**
     * Last choices read by the Generate button; a month of "None" means the whole year, and a type
     * of "None" means the expense-versus-income totals.
     */
    String selectedMonth, selectType;
    int selectedYear;
    InterstitialAd mInterstitialAd;

    public StasticsFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores both strings as fragment arguments rather than in fields, so they are
     * available again in onCreate when the fragment is recreated.
     */
    public static StasticsFragment newInstance(String param1, String param2) {
        StasticsFragment fragment = new StasticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_stastics, container, false);
        txtChartDescription = (TextView) rootView.findViewById(R.id.stastics_txtChart);
        spMonth = (Spinner) rootView.findViewById(R.id.stastic_sp_Month);
        spYear = (Spinner) rootView.findViewById(R.id.stastic_sp_Year);
        spType = (Spinner) rootView.findViewById(R.id.stastic_sp_Type);
        btnGenerate = (Button) rootView.findViewById(R.id.stastics_btnGenerate);
        rbMonth = (RadioButton) rootView.findViewById(R.id.stastics_rb_month);
        rbYear = (RadioButton) rootView.findViewById(R.id.stastics_rb_year);

        //InterstitialAd
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener shows the ad from onAdLoaded, so the interstitial appears as soon as it
        // finishes loading, with no user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        dbe = new DB_Expense(getActivity());
        dbi = new DB_Income(getActivity());
        dbmonth = new DB_Month(getActivity());
        beanmonth = new BeanMonthName();

        // The pie chart starts visible and the bar chart hidden; later draws switch between them.
        pieChart = (PieChart) rootView.findViewById(R.id.piechart);
        pieChart.setVisibility(View.VISIBLE);

        chart = (BarChart) rootView.findViewById(R.id.chart);
        chart.setVisibility(View.GONE);

        getCalender = Calendar.getInstance();
        currentMonth = getCalender.get(Calendar.MONTH);
        currentYear = getCalender.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added before the lookup; for example index 0
        // becomes 1 and fetches the first month's name.
        beanmonth = dbmonth.SelectMonthName(currentMonth + 1);
        monthName = beanmonth.getMonthName();
        yearName = currentYear;
        DrawPieChart(monthName, yearName);
        txtChartDescription.setText(monthName + " - " + yearName + " Monthly Summary");

        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In month mode, the type spinner chooses between a category breakdown (Income or
                // Expense) and a plain expense-versus-income split for the selected month.
                if (rbMonth.isChecked()) {
                    if (spType.getSelectedItem().toString().equalsIgnoreCase("Income")) {
                        // The year spinner text is parsed as an integer, so any entry that is not
                        // plain digits throws NumberFormatException here.
                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());
                        selectedMonth = spMonth.getSelectedItem().toString();
                        selectType = "Income";
                        DrawPieChartCategoty(selectedMonth, selectedYear, selectType);

                        txtChartDescription.setText(selectedMonth + "-" + selectedYear + " Monthly Income Report");
                    } else if (spType.getSelectedItem().toString().equalsIgnoreCase("Expense")) {
                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());
                        selectedMonth = spMonth.getSelectedItem().toString();
                        selectType = "Expense";
                        DrawPieChartCategoty(selectedMonth, selectedYear, selectType);

                        txtChartDescription.setText(selectedMonth + "-" + selectedYear + " Monthly Expense Report");
                    } else {
                        selectedMonth = spMonth.getSelectedItem().toString();
                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());

                        DrawPieChart(selectedMonth, selectedYear);
                        selectType = "None";
                        txtChartDescription.setText(selectedMonth + " - " + selectedYear + " Monthly Report");
                    }
                }

                // Year mode passes "None" as the month, which makes the drawing methods query
                // yearly totals instead of monthly ones.
                if (rbYear.isChecked()) {
                    if (spType.getSelectedItem().toString().equalsIgnoreCase("Income")) {

                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());
                        selectedMonth = "None";
                        selectType = "Income";

                        DrawPieChartCategoty(selectedMonth, selectedYear, selectType);

                        txtChartDescription.setText(selectedYear + " - Yearly Income Report");
                    } else if (spType.getSelectedItem().toString().equalsIgnoreCase("Expense")) {
                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());
                        selectedMonth = "None";
                        selectType = "Expense";
                        DrawPieChartCategoty(selectedMonth, selectedYear, selectType);

                        txtChartDescription.setText(selectedYear + " - Yearly Expense Report");
                    } else {

                        selectedYear = Integer.parseInt(spYear.getSelectedItem().toString());
                        selectedMonth = "None";
                        selectType = "None";
                        // For "--All--" this draws a yearly pie chart first; the block after this
                        // one then replaces it with the bar chart.
                        DrawPieChart(selectedMonth, selectedYear);
                        txtChartDescription.setText(selectedYear + " - Yearly Report");
                    }
                }

                // This check runs after both radio blocks, so it hides the pie chart just drawn,
                // shows the bar chart and overwrites the description text.
                if (rbYear.isChecked() && spType.getSelectedItem().toString().equalsIgnoreCase("--All--")) {
                    chart.setVisibility(View.VISIBLE);
                    pieChart.setVisibility(View.GONE);
                    DrawBarChart();
                    txtChartDescription.setText("Summary Report");
                }

            }
        });
        return rootView;
    }

    /**
     * Draws two slices, total expense and total income, for one month of a year, or for the whole
     * year when monthName is "None". The totals come back as strings and are parsed as floats.
     * With percent values on, expense "300" and income "100" show as 75% and 25%, while the legend
     * labels keep the raw amounts, "Expense - 300" and "Income - 100".
     */
    public void DrawPieChart(String monthName, int yearName) {
        chart.setVisibility(View.GONE);
        String totalExpenseBycurrentMonthYear = "";
        String totalIncomeByCurrentMonthYear = "";

        if (monthName.equalsIgnoreCase("None")) {
            totalExpenseBycurrentMonthYear = dbe.totalAmountByYear(yearName);
            totalIncomeByCurrentMonthYear = dbi.totalAmountByYear(yearName);
        } else {
            // get total expense
            totalExpenseBycurrentMonthYear = dbe.totalAmountByCurrentMonthAndYear(monthName, yearName);

            // get total income
            totalIncomeByCurrentMonthYear = dbi.totalAmountByCurrentMonthAndYear(monthName, yearName);

        }
        // The empty test compares against the exact text "0", so it only catches totals returned
        // in that form; when both match, the chart is hidden and nothing is drawn.
        if (totalExpenseBycurrentMonthYear.equalsIgnoreCase("0") && totalIncomeByCurrentMonthYear.equalsIgnoreCase("0")) {
            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
            pieChart.setVisibility(View.GONE);
        } else {
            pieChart.setVisibility(View.VISIBLE);
            pieChart.setUsePercentValues(true);

            ArrayList<Entry> yvalues = new ArrayList<>();

            // Expense is always x-index 0 and income x-index 1, matching the order of the labels
            // in xVals below.
            yvalues.add(new Entry(Float.parseFloat(totalExpenseBycurrentMonthYear), 0));
            yvalues.add(new Entry(Float.parseFloat(totalIncomeByCurrentMonthYear), 1));

            PieDataSet dataSet = new PieDataSet(yvalues, "");
            ArrayList<String> xVals = new ArrayList<String>();

            xVals.add("Expense - " + totalExpenseBycurrentMonthYear);
            xVals.add("Income - " + totalIncomeByCurrentMonthYear);

            PieData data = new PieData(xVals, dataSet);

            dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

            pieChart.setTransparentCircleRadius(30);
            pieChart.setHoleRadius(20);

            Legend l = pieChart.getLegend();
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            l.setXEntrySpace(0f);
            l.setYEntrySpace(2f);
            l.setYOffset(10f);
            data.setValueFormatter(new PercentFormatter());
            pieChart.setData(data);

            pieChart.setRotationEnabled(false);
            pieChart.animateXY(2000, 2000);
            pieChart.setDescription("");
        }
    }

    /**
     * Draws one slice per category for Income or Expense, by month or, when monthName is "None",
     * by year. Rows are read from last to first: rows [Food 50, Rent 200] give Rent at index 0
     * labelled "Rent-200", then Food at index 1 labelled "Food-50". When no rows come back, a
     * toast is shown and the chart is hidden, but the empty data set is still assigned below. A
     * type other than Income or Expense leaves both lists empty.
     */
    public void DrawPieChartCategoty(String monthName, int yearName, String type) {
        pieChart.setVisibility(View.VISIBLE);
        chart.setVisibility(View.GONE);
        pieChart.setUsePercentValues(true);

        ArrayList<Entry> yvalues = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();

        // The four branches below differ only in their query and bean type; each keeps j as a
        // counter running from 0 so the entry indexes line up with the labels.
        if (type.equalsIgnoreCase("Income")) {
            int k = 0;
            int j = 0;
            if (!monthName.equalsIgnoreCase("None")) {
                beanmonth = dbmonth.SelectMonthID(monthName);
                ArrayList<BeanIncome> beanIncomeAllDetail = dbi.selectIncomeCategoryByMonthAndYear(monthName, yearName);
                k = beanIncomeAllDetail.size();
                if (k == 0) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    pieChart.setVisibility(View.GONE);
                } else {
                    for (int i = k - 1; i >= 0; i--) {
                        // Amounts are stored as strings, so a value that is not a valid float
                        // throws NumberFormatException while the chart is being built.
                        yvalues.add(new Entry(Float.parseFloat(beanIncomeAllDetail.get(i).getIncomeAmount()), j));
                        xVals.add(beanIncomeAllDetail.get(i).getIncomeCategoryName() + "-" + beanIncomeAllDetail.get(i).getIncomeAmount());
                        j++;
                    }
                }
            } else {
                ArrayList<BeanIncome> beanIncomeAllDetail = dbi.selectIncomeCategoryByYear(yearName);
                k = beanIncomeAllDetail.size();
                if (k == 0) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    pieChart.setVisibility(View.GONE);
                } else {
                    for (int i = k - 1; i >= 0; i--) {
                        yvalues.add(new Entry(Float.parseFloat(beanIncomeAllDetail.get(i).getIncomeAmount()), j));
                        xVals.add(beanIncomeAllDetail.get(i).getIncomeCategoryName() + "-" + beanIncomeAllDetail.get(i).getIncomeAmount());
                        j++;
                    }
                }
            }
        } else if (type.equalsIgnoreCase("Expense")) {
            int k = 0;
            int j = 0;
            if (!monthName.equalsIgnoreCase("None")) {
                beanmonth = dbmonth.SelectMonthID(monthName);
                ArrayList<BeanExpense> beanExpenseAllDetail = dbe.selectExpenseCategoryByMonthAndYear(monthName, yearName);
                k = beanExpenseAllDetail.size();
                if (k == 0) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    pieChart.setVisibility(View.GONE);
                } else {
                    for (int i = k - 1; i >= 0; i--) {
                        yvalues.add(new Entry(Float.parseFloat(beanExpenseAllDetail.get(i).getExpenseAmount()), j));
                        xVals.add(beanExpenseAllDetail.get(i).getExpenseCategoryName() + "-" + beanExpenseAllDetail.get(i).getExpenseAmount());
                        j++;
                    }
                }
            } else {
                ArrayList<BeanExpense> beanExpenseAllDetail = dbe.selectExpenseCategoryByYear(yearName);
                k = beanExpenseAllDetail.size();
                if (k == 0) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    pieChart.setVisibility(View.GONE);
                } else {
                    for (int i = k - 1; i >= 0; i--) {
                        yvalues.add(new Entry(Float.parseFloat(beanExpenseAllDetail.get(i).getExpenseAmount()), j));
                        xVals.add(beanExpenseAllDetail.get(i).getExpenseCategoryName() + "-" + beanExpenseAllDetail.get(i).getExpenseAmount());
                        j++;
                    }
                }
            }
        }
        // This setup runs on every path, including the empty ones, so the chart always holds the
        // latest data even while it is hidden.
        PieDataSet dataSet = new PieDataSet(yvalues, "");
        PieData data = new PieData(xVals, dataSet);
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        pieChart.setTransparentCircleRadius(30);
        pieChart.setHoleRadius(20);

        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(2f);
        // The legend offset is 0 here, against 10 in DrawPieChart, presumably to fit the longer
        // category list.
        l.setYOffset(0f);
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);

        pieChart.setRotationEnabled(false);
        pieChart.animateXY(2000, 2000);
        pieChart.setDescription("");
    }

    /**
     * Builds a grouped bar chart with one Expense set and one Income set. Each set has one bar per
     * row returned by the all-years queries, placed at the x-index of that row's year. The
     * animation and invalidate calls come before the new data is assigned.
     */
    public void DrawBarChart() {
        chart.animateXY(2000, 2000);
        chart.invalidate();
        pieChart.setVisibility(View.GONE);

        ArrayList<BeanExpense> beanExpensesAllYearDetail = dbe.selectAllYearsExpense();
        int i = beanExpensesAllYearDetail.size();
        ArrayList<BeanIncome> beanIncomeAllDetail = dbi.selectAllYearsIncome();
        int k = beanIncomeAllDetail.size();

        // Both bar groups share one label list: every year that has an expense or an income,
        // newest first. Each bar stands at the label of its own year, so a year with no expense
        // (or no income) has no bar in that group.
        TreeSet<String> years = new TreeSet<String>(Collections.reverseOrder());
        for (BeanExpense expense : beanExpensesAllYearDetail) {
            years.add(expense.getExpenseYear());
        }
        for (BeanIncome income : beanIncomeAllDetail) {
            years.add(income.getIncomeYear());
        }
        // The years are ordered as strings, which for years of equal length matches descending
        // numeric order. Duplicates collapse, so a year that appears in both lists yields a single
        // label. For example, expense years Y1, Y2 and income years Y2, Y3 with Y1 < Y2 < Y3 give
        // labels [Y3, Y2, Y1].
        ArrayList<String> labels = new ArrayList<String>(years);

        ArrayList<BarEntry> bargroup1 = new ArrayList<>();
        // Rows are read from last to first, so the newest year's bar comes first.
        for (int j = i - 1; j >= 0; j--) {
            // Every year was added to the set above, so indexOf always finds it and never returns
            // -1. In the example, expense bars sit at indexes 1 and 2, and income bars at 0 and 1.
            bargroup1.add(new BarEntry(Float.parseFloat(beanExpensesAllYearDetail.get(j).getExpenseAmount()), labels.indexOf(beanExpensesAllYearDetail.get(j).getExpenseYear())));
        }
        ArrayList<BarEntry> bargroup2 = new ArrayList<>();
        for (int j = k - 1; j >= 0; j--) {
            bargroup2.add(new BarEntry(Float.parseFloat(beanIncomeAllDetail.get(j).getIncomeAmount()), labels.indexOf(beanIncomeAllDetail.get(j).getIncomeYear())));
        }

        BarDataSet barDataSet1 = new BarDataSet(bargroup1, "Expense");
        // Each set has one fixed colour, so every bar in a group is drawn the same colour and the
        // legend tells the groups apart.
        barDataSet1.setColors(new int[]{ColorTemplate.rgb("#e83e5d")});
        BarDataSet barDataSet2 = new BarDataSet(bargroup2, "Income");
        barDataSet2.setColors(new int[]{ColorTemplate.rgb("#f76511")});

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        // Both sets share one label list, which keeps the two bars for the same year in the same
        // group on the x-axis.
        BarData data = new BarData(labels, dataSets);
        chart.setData(data);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDescription("");

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(2f);
        // This legend offset is larger than the pie charts', so the bar legend sits lower beside
        // the chart.
        l.setYOffset(70f);
    }

    /**
     * isLoaded guards show(), so an ad that has not finished loading is never shown; in this class
     * the ad listener calls it from onAdLoaded.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Forwards a URI to the host listener, and does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener reference is cleared on detach so the fragment stops holding the host
        // activity once it is detached.
        mListener = null;
    }

    @Override
    public void onPause() {
        // Banner handling is null-checked because mAdView is only a field here; the ad is paused
        // before super.onPause and resumed after super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the fragment is still valid.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Callback that a host implements to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
