/*
 * Shows a summary for the current calendar month: income and expense totals from DB_Income and
 * DB_Expense, their balance colored red when negative and green otherwise, and a two-slice pie
 * chart of expense against income. onCreateView reads the date, resolves the month name through
 * DB_Month, queries both totals and stores them in fields that drawChart then reads, so drawChart
 * must run after those fields are set. The view also hosts a banner ad whose pause, resume and
 * destroy follow the fragment lifecycle, and a back-key handler that closes the activity only on a
 * second press within two seconds.
 */
package com.vm.daybook.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.vm.daybook.Bean.BeanMonthName;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.DBHelper.DB_Month;
import com.vm.daybook.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class OverviewFragment extends Fragment {
    /**
     * Bundle keys used by newInstance; arguments set this way are restored when the fragment is
     * recreated, and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    TextView overview_txtCurMonth, overview_txtCurMonthIncome, overview_txtCurMonthExpense, overview_txtCurMonthBalance, overview_txtCurMonthChart;
    /**
     * Totals are kept as the strings the database helpers return; each must parse as a double,
     * since the balance and drawChart both parse them.
     */
    String totalIncomeAmountByMonth, totalExpenseAmountByMonth;
    DB_Income dbincome;
    DB_Expense dbexpense;
    DB_Month dbmonth;
    BeanMonthName beanmonth;
    int currentYear, currentMonth;
    String monthName;
    int selectedYear, noSelectedYear;
    String selectedMonth, noSelectedMonth;
    Calendar getCalender;
    Spinner overview_spMonth, overview_spYear;
    CheckBox overview_chkYear;
    double totalBalance;
    PieChart pieChart;
    AdView mAdView;
    /**
     * True during the two-second window after a first back press.
     */
    boolean exit = false;

    /**
     * The framework re-creates fragments through this no-argument constructor, so parameters go
     * through newInstance and its arguments bundle instead.
     */
    public OverviewFragment() {
        // Required empty public constructor
    }

    public static OverviewFragment newInstance(String param1, String param2) {
        OverviewFragment fragment = new OverviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, and both
        // params stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview, container, false);

        // Initializes the ads SDK with the application context before the banner requests an ad.
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = (AdView) view.findViewById(R.id.adView_overview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        dbexpense = new DB_Expense(getActivity());
        dbincome = new DB_Income(getActivity());
        dbmonth = new DB_Month(getActivity());
        beanmonth = new BeanMonthName();
        overview_txtCurMonth = (TextView) view.findViewById(R.id.txtCurrentMonth);
        overview_txtCurMonthChart = (TextView) view.findViewById(R.id.txtCurrentMonthChart);
        overview_txtCurMonthIncome = (TextView) view.findViewById(R.id.txtCurrentMonthIncome);
        overview_txtCurMonthExpense = (TextView) view.findViewById(R.id.txtCurrentMonthExpense);
        overview_txtCurMonthBalance = (TextView) view.findViewById(R.id.txtCurrentMonthBalance);

        getCalender = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is 0; the +1 below turns it into the 1 to 12
        // number that DB_Month is queried with.
        currentMonth = getCalender.get(Calendar.MONTH);
        currentYear = getCalender.get(Calendar.YEAR);
        beanmonth = dbmonth.SelectMonthName(currentMonth + 1);
        monthName = beanmonth.getMonthName();
        selectedYear = currentYear;
        noSelectedMonth = monthName;
        overview_txtCurMonth.setText(monthName + " - " + selectedYear);
        overview_txtCurMonthChart.setText(monthName + " - " + selectedYear + " Monthly Summary");

        // Both totals are filtered by month name plus year, so the same month in other years is
        // excluded.
        totalExpenseAmountByMonth = dbexpense.totalAmountByCurrentMonthAndYear(noSelectedMonth, selectedYear);
        totalIncomeAmountByMonth = dbincome.totalAmountByCurrentMonthAndYear(noSelectedMonth, selectedYear);
        // US grouping renders a value such as 1234.5 as "1,234.5", whatever the device locale.
        overview_txtCurMonthExpense.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(totalExpenseAmountByMonth)));
        overview_txtCurMonthIncome.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(totalIncomeAmountByMonth)));

        // Income minus expense: 1500 income and 2000 expense give -500, shown as "-500" in light
        // red; a balance of exactly zero takes the green branch.
        totalBalance = Double.parseDouble(totalIncomeAmountByMonth) - Double.parseDouble(totalExpenseAmountByMonth);
        if (totalBalance < 0) {
            overview_txtCurMonthBalance.setText(NumberFormat.getNumberInstance(Locale.US).format(totalBalance));
            overview_txtCurMonthBalance.setTextColor(getResources().getColor(R.color.lightred));
        } else {
            overview_txtCurMonthBalance.setText(NumberFormat.getNumberInstance(Locale.US).format(totalBalance));
            overview_txtCurMonthBalance.setTextColor(getResources().getColor(R.color.lightgreen));
        }

        pieChart = (PieChart) view.findViewById(R.id.piechart);
        // Slices are drawn as shares of the sum rather than as raw amounts.
        pieChart.setUsePercentValues(true);
        drawChart(monthName);

        // The view must hold focus for the key listener below to receive back presses.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // Back pressed twice within two seconds closes the activity
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only; a key-down falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Log.d("Keycode", "keyCode: " + keyCode);
                        if (exit) {
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
                            exit = true;
                            Log.d("Keycode", "status: " + exit);
                            // Clears the flag after 2000 ms, so a second press later than that
                            // only shows the toast again.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    exit = false;
                                }
                            }, 2 * 1000);
                            Log.d("Keycode", "status: " + exit);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Hides the chart when both totals are zero, since such a pie has nothing to divide. Otherwise
     * it builds expense at x-index 0 and income at x-index 1, each paired by index with its label.
     */
    public void drawChart(String month) {
        if (Double.parseDouble(totalExpenseAmountByMonth) == 0 && Double.parseDouble(totalIncomeAmountByMonth) == 0) {
            pieChart.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
        } else {
            pieChart.setVisibility(View.VISIBLE);
            ArrayList<Entry> yvalues = new ArrayList<>();
            yvalues.add(new Entry(Float.parseFloat(totalExpenseAmountByMonth), 0));
            yvalues.add(new Entry(Float.parseFloat(totalIncomeAmountByMonth), 1));

            PieDataSet dataSet = new PieDataSet(yvalues, "");

            ArrayList<String> xVals = new ArrayList<>();
            // Labels carry the raw total strings, while the slice values show as percentages:
            // expense 300 and income 700 display as 30% and 70%.
            xVals.add("Expense - " + totalExpenseAmountByMonth);
            xVals.add("Income - " + totalIncomeAmountByMonth);

            PieData data = new PieData(xVals, dataSet);

            dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieChart.setTransparentCircleRadius(30f);
            pieChart.setHoleRadius(20f);

            Legend l = pieChart.getLegend();
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

            l.setXEntrySpace(0f);
            l.setYEntrySpace(1f);
            l.setYOffset(-4f);

            data.setValueFormatter(new PercentFormatter());
            pieChart.setData(data);
            pieChart.setRotationEnabled(false);
            // Animates both axes over 2000 ms each whenever the chart is drawn.
            pieChart.animateXY(2000, 2000);
            pieChart.setDescription("");

        }
    }


    /**
     * Forwards the URI only when a listener is set; onDetach clears it.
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
        mListener = null;
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment pauses and resumed after it resumes; the null
        // checks cover the case where onCreateView never assigned it.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Callback for passing interactions from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
