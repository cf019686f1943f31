/*
 * Collects a new expense and stores it. onCreateView inflates the form, loads a banner ad, fills
 * the category spinner from DB_ExpenseCategory and wires the date field, Save and Cancel. Focusing
 * the date field opens a DatePickerFragment through the activity's platform fragment manager. Save
 * runs submitForm, which checks amount, date and payee in that order and builds a BeanExpense
 * whose day, month name and year come from the date text. It inserts the bean through DB_Expense,
 * then detaches and reattaches the fragment so the form is rebuilt; Cancel starts MainActivity and
 * finishes the host activity.
 */
package com.vm.daybook.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vm.daybook.Adapter.ExpenseCategorySpinnerAdapter;
import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanExpenseCategory;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.DBHelper.DB_ExpenseCategory;
import com.vm.daybook.R;
import com.vm.daybook.activity.MainActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ExpenseFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private TextInputLayout inputLayoutAmount, inputLayoutDate, inputLayoutPayee, inputLayoutNotes;
    private Button ex_btnSave, ex_btnCancel;
    /**
     * Shared statics for the last picked date. submitForm reads day, month name and year from the
     * date text itself, so a date that the picker did not set is stored as shown.
     */
    public static int month;
    public static String  monthname;
    public static int year;
    public static int date;
    SimpleDateFormat dateFormatter;
    Calendar getCalender ;
    /**
     * Being static, the date field is reachable without a fragment instance; each onCreateView
     * reassigns it and onDestroy sets it back to null.
     */
    public static EditText  ex_inputDate;
    private EditText ex_inputAmount, ex_inputPayee, ex_inputNotes;
    DatePickerDialog dateDialog;
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    ArrayList<BeanExpenseCategory> arrayExpenseCategory;
    Spinner expense_spCategory;
    TextView txtID;
    /**
     * Category ID sent with a new expense until the spinner reports a selection; the listener in
     * onCreateView overwrites it with the chosen item's ID.
     */
    String expensecategoryID = "1";
    DB_Expense dbexpense;
    DB_ExpenseCategory dbexpensecategory;

    String[] SPINNERLIST = {"Android Material Design", "Material Design Spinner", "Spinner Using Material Library",
            "Material Spinner Example"};

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Packs the two strings into the arguments bundle, which onCreate reads back; arguments
     * survive when the framework recreates the fragment through the empty constructor.
     */
    public static ExpenseFragment newInstance(String param1, String param2) {
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public ExpenseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_expense, container, false);
        // Runs on every view creation, including the rebuild after each save.
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        // Each save rebuilds the view, so the banner it replaces is destroyed first.
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = (AdView)view.findViewById(R.id.adView_expense);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        //Create object of Business class for Expense Table

        dbexpense = new DB_Expense(getActivity());

        //calling Expense Category class for Spinner
        dbexpensecategory = new DB_ExpenseCategory(getActivity());




        /*
         *
         * Assigning Edittext to TextInputLayout (Material Design)
         * */
        inputLayoutAmount = (TextInputLayout) view.findViewById(R.id.input_layout_Amount);
        inputLayoutDate = (TextInputLayout) view.findViewById(R.id.input_layout_Date);
        inputLayoutPayee = (TextInputLayout) view.findViewById(R.id.input_layout_Payee);
        inputLayoutNotes = (TextInputLayout) view.findViewById(R.id.input_layout_Notes);

        /*
         *
         *
         * Accessing ids(Input fields id) from xml layout file
         * */
        ex_inputAmount = (EditText)view.findViewById(R.id.ex_edtAmount);
        ex_inputDate = (EditText)view.findViewById(R.id.ex_edtDate);
        ex_inputPayee = (EditText)view.findViewById(R.id.ex_edtPayee);
        ex_inputNotes = (EditText)view.findViewById(R.id.ex_edtNotes);

        expense_spCategory = (Spinner) view.findViewById(R.id.spCategory);
        ex_btnSave = (Button) view.findViewById(R.id.ex_btnSave);
        ex_btnCancel = (Button)view.findViewById(R.id.ex_btnCancel);

        // Categories are reloaded from the database each time the view is built, including after
        // each save.
        arrayExpenseCategory = dbexpensecategory.selectAllExpenseCategory();

        expense_spCategory.setAdapter(new ExpenseCategorySpinnerAdapter(getActivity(), arrayExpenseCategory));

        expense_spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The spinner's items are cast to BeanExpenseCategory, so the adapter must hand
                // back those beans; only the ID string is kept.
                BeanExpenseCategory bnexpenseCat = (BeanExpenseCategory) adapterView.getItemAtPosition(i);

                expensecategoryID= bnexpenseCat.getExpenseCategoryID();



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // One pattern serves both ways: checkDate and submitForm parse with it and setDateTime
        // formats with it, so dates are a two-digit day, two-digit month and four-digit year
        // joined by hyphens. Locale.US keeps the digits ASCII whatever the device language.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        ex_inputDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picker opens only when the field gains focus, so tapping it again while it
                // already has focus does not reopen it.
                if(hasFocus)
                {
                    DialogFragment newFragment = new DatePickerFragment();
                    Bundle arg = new Bundle();
                    arg.putInt("Expense", 1);
                    newFragment.setArguments(arg);
                    // DatePickerFragment is an android.app.DialogFragment, so it is shown through
                    // the activity's platform fragment manager rather than this support fragment's
                    // manager.
                    newFragment.show(getActivity().getFragmentManager(),"datePicker");
                }
            }
        });


        ex_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate your edittext
                submitForm();

                // The keyboard is hidden after every Save click, whether validation passed or not.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); //HIDE_NOT_ALWAYS
            }
        });

        ex_btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops whatever was typed and returns to a fresh MainActivity, finishing
                // the activity hosting this form.
                Intent dashboard = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                startActivity(dashboard);
                getActivity().finish();
            }
        });

        return view;
    }
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Each check marks its own field and returns false, and the first failure ends the method, so
     * with an empty amount and an empty payee only the amount error appears.
     */
    private void submitForm()
    {

        if(!checkAmount())
        {
            return;
        }

        if(!checkDate())
        {
            return;
        }

        if(!checkPayee())
        {
            return;
        }

        // Once the three checks pass, amount, payee and date are all non-blank, so flag stays 1
        // and the insert below runs.
        int flag = 1;
        BeanExpense bnexpense = new BeanExpense();
        if(ex_inputAmount.getText().length()>0)
        {
            bnexpense.setExpenseAmount(ex_inputAmount.getText().toString());
        }
        else{  flag = 0;  }
        if(ex_inputPayee.getText().length()>0)
        {
            bnexpense.setExpensePayee(ex_inputPayee.getText().toString());
        }
        else{ flag = 0; }
        if(ex_inputDate.getText().length()>0)
        {
            bnexpense.setExpenseDate(ex_inputDate.getText().toString());
            // Day, month name and year come from the date text, which checkDate has read as a
            // date, and the month name follows the device locale.
            Calendar picked = Calendar.getInstance();
            // checkDate already parsed this same trimmed text successfully, so the parse here
            // returns a Date rather than null.
            picked.setTime(dateFormatter.parse(ex_inputDate.getText().toString().trim(), new ParsePosition(0)));
            // The day is stored without a leading zero, for example "07" in the date text becomes
            // "7".
            bnexpense.setExpenseDay(String.valueOf(picked.get(Calendar.DAY_OF_MONTH)));
            // For example "03" in the date text gives "March" in an English locale.
            bnexpense.setExpenseMonth(picked.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
            bnexpense.setExpenseYear(String.valueOf(picked.get(Calendar.YEAR)));

        }
        else{ flag = 0; }
        // Notes are optional and are not trimmed; an empty field stores "99999", which
        // ExpenseDetailDisplay shows as a dash.
        if(ex_inputNotes.getText().length()>0)
        {
            bnexpense.setExpenseNote(ex_inputNotes.getText().toString());
        }
        else{     bnexpense.setExpenseNote(String.valueOf(99999));    }
        bnexpense.setExpenseCategoryID(expensecategoryID);
        if(flag == 1)
        {
            dbexpense.insertData(bnexpense);
             /*Clearing view after saving data in database*/
            clear();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Detaching and reattaching destroys and recreates this fragment's view, so
            // onCreateView runs again and rebuilds the banner, spinner and listeners.
            ft.detach(ExpenseFragment.this).attach(ExpenseFragment.this).commit();
        }
        /*
         *Checking error and disable it
         *
         */
        inputLayoutAmount.setErrorEnabled(false);
        inputLayoutDate.setErrorEnabled(false);
        inputLayoutPayee.setErrorEnabled(false);
        inputLayoutNotes.setErrorEnabled(false);

        // Reached only after all three checks pass.
        Toast.makeText(getActivity().getApplicationContext(),"Data Saved successfully",Toast.LENGTH_SHORT).show();

    }
    public void clear() {

        ex_inputAmount.setText("");
        ex_inputDate.setText("");
        ex_inputNotes.setText("");
        ex_inputPayee.setText("");
        expense_spCategory.setSelection(0);


    }

    /**
     * Prepares a DatePickerDialog opened on today's date; its listener keeps the picked day, year
     * and month in the shared statics.
     */
    public void setDateTime()
    {

        getCalender = Calendar.getInstance();
        dateDialog = new DatePickerDialog(getActivity().getApplicationContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int monthOfYear, int dayOfMonth) {

                date = dayOfMonth;
                year = selectedYear;
                // DatePicker months are zero-based, so a March pick arrives as 2 and is stored as
                // 3; the Calendar below takes the zero-based value directly.
                month = monthOfYear + 1;
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // monthname is the full month name in the device locale, for example "March" in
                // English.
                monthname = newDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                // setting Date to EditText
                ex_inputDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, getCalender.get(Calendar.YEAR), getCalender.get(Calendar.MONTH), getCalender.get(Calendar.DAY_OF_MONTH));

        dateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }


    /**
     * Validating your amount field
     */
    private boolean checkAmount()
    {
        // Only blank or whitespace-only text is refused; the text is stored as typed, and
        // ExpenseDetailDisplay later parses it with Double.parseDouble.
        boolean amountFlag = false;
        if(ex_inputAmount.getText().toString().trim().isEmpty())
        {
            inputLayoutAmount.setErrorEnabled(true);
            inputLayoutAmount.setError(getString(R.string.err_msg_amount));
        }
        else
        {
            inputLayoutAmount.setErrorEnabled(false);
            amountFlag = true;
        }
        return amountFlag;
    }



    private boolean checkDate()
    {
        boolean dateFlag = false;
        // A blank string fails to parse; because SimpleDateFormat is lenient by default, a day of
        // 32 rolls into the next month instead of being refused, and parse(String, ParsePosition)
        // accepts text that continues after a full match.
        String strDate = ex_inputDate.getText().toString().trim();

        // Empty text, or text that is no dd-MM-yyyy date, is refused.
        if(dateFormatter.parse(strDate, new ParsePosition(0)) == null)
        {
            inputLayoutDate.setErrorEnabled(true);
            inputLayoutDate.setError(getString(R.string.err_msg_date));
            // Moving focus to the date field fires its focus listener, which opens the date picker
            // when the field did not already have focus.
            requestFocus(ex_inputDate);
        }

        else {

            inputLayoutDate.setErrorEnabled(false);
            dateFlag = true;

        }
        return  dateFlag;
    }

    private boolean checkPayee()
    {
        boolean payeeFlag = false;
        if(ex_inputPayee.getText().toString().trim().isEmpty())
        {
            // setError with a message also turns the error display on, so no separate
            // setErrorEnabled(true) is needed here.
            inputLayoutPayee.setError(getString(R.string.err_msg_payee));
            requestFocus(ex_inputPayee);
        }

        else
        {
            inputLayoutPayee.setErrorEnabled(false);
            payeeFlag = true;
        }

        return payeeFlag ;
    }


    /*
     * Focuses the given view and keeps the soft keyboard visible.
     */
    private void requestFocus(View view) {
        // The keyboard mode is set on the host activity's window only when the view actually took
        // focus, and it stays set after this call.
        if (view.requestFocus()) {
            getActivity()
                    .getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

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

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // in step with the fragment being in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Clearing the static drops its hold on this fragment's EditText, which would otherwise
        // keep the view and its Context reachable after the fragment is gone.
        ex_inputDate = null;
        super.onDestroy();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
