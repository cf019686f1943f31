package com.vm.daybook.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for the income and expense forms, opened on today's date. The argument "Expense"
 * sends the chosen date to ExpenseFragment; without it the date goes to IncomeFragment.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(selectedYear, monthOfYear, dayOfMonth);
        String monthname = newDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String text = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(newDate.getTime());
        // Calendar months are 0-based; the forms keep 1 to 12.
        if (getArguments() != null && getArguments().containsKey("Expense")) {
            ExpenseFragment.date = dayOfMonth;
            ExpenseFragment.month = monthOfYear + 1;
            ExpenseFragment.monthname = monthname;
            ExpenseFragment.year = selectedYear;
            ExpenseFragment.ex_inputDate.setText(text);
        } else {
            IncomeFragment.date = dayOfMonth;
            IncomeFragment.month = monthOfYear + 1;
            IncomeFragment.monthname = monthname;
            IncomeFragment.year = selectedYear;
            IncomeFragment.in_inputDate.setText(text);
        }
    }
}
