/*
 * Collects one income entry from a form, checks it and stores it through DB_Income. The category
 * spinner is filled from DB_IncomeCategory, and each selection writes its ID into
 * incomecategoryID, which submitForm copies into the BeanIncome. The save button runs submitForm,
 * which validates amount, date and payer in that order, inserts the row, clears the form and
 * detaches then reattaches this fragment so onCreateView builds a fresh view. The date box opens a
 * picker dialog when it gains focus, and the banner ad follows the fragment's pause, resume and
 * destroy calls.
 */
package com.vm.daybook.fragment;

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
import com.vm.daybook.Adapter.IncomeCategorySpinnerAdapter;
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.Bean.BeanIncomeCategory;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.DBHelper.DB_IncomeCategory;
import com.vm.daybook.R;
import com.vm.daybook.activity.MainActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class IncomeFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ArrayList<BeanIncomeCategory> arrayIncomeCategory;
    DB_Income dbincome;
    DB_IncomeCategory dbincomecategory;
    /**
     * These are static, so every instance shares the last picked day, month, month name and year.
     * submitForm reads the date text instead, so a date that the picker did not set is stored as
     * shown.
     */
    public static int year;
    public static String monthname;
    Calendar getCalender;
    public static int date, month;
    DatePickerDialog dateDialog;
    SimpleDateFormat dateFormatter;
    TextView txtID;
    private EditText in_inputAmount;
    public static EditText in_inputDate;
    private EditText in_inputPayer;
    private EditText in_inputNotes;
    String strAmount, strCategory, strDate, strPayer, strNote;
    private int mYear, mMonth, mDay;
    private Button income_btnSave;
    private Button income_btnCancel;
    private TextInputLayout in_inputLayoutAmount, in_inputLayoutDate, in_inputLayoutPayer, in_inputLayoutNotes;
    Spinner income_spCategory;
    /**
     * Holds "1" until the spinner listener reports a selection; submitForm saves whatever value it
     * holds at that moment.
     */
    String incomecategoryID = "1";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    public IncomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IncomeFragment.
     */
    public static IncomeFragment newInstance(String param1, String param2) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go into the fragment's Bundle rather than constructor fields, so the platform
        // can restore them when it recreates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_income, container, false);

        //admob
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Each save rebuilds the view, so the banner it replaces is destroyed first.
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = (AdView) view.findViewById(R.id.adView_income);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());

        dbincome = new DB_Income(getActivity());
        dbincomecategory = new DB_IncomeCategory(getActivity());
        // Categories are read again on every view build, including the rebuild after each save,
        // and the spinner adapter wraps this list.
        arrayIncomeCategory = dbincomecategory.selectAllIncomeCategory();

        income_spCategory = (Spinner) view.findViewById(R.id.spCategory);
        final IncomeCategorySpinnerAdapter adapter = new IncomeCategorySpinnerAdapter(getActivity(), arrayIncomeCategory);
        income_spCategory.setAdapter(adapter);

        income_spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The cast holds because the adapter was built over arrayIncomeCategory.
                BeanIncomeCategory bnincomeCat = (BeanIncomeCategory) adapterView.getItemAtPosition(position);
                incomecategoryID = bnincomeCat.getIncomeCategoryID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        in_inputLayoutAmount = (TextInputLayout) view.findViewById(R.id.input_layout_Amount);
        in_inputLayoutDate = (TextInputLayout) view.findViewById(R.id.input_layout_Date);
        in_inputLayoutPayer = (TextInputLayout) view.findViewById(R.id.input_layout_Payer);
        in_inputLayoutNotes = (TextInputLayout) view.findViewById(R.id.input_layout_Notes);

        in_inputAmount = (EditText) view.findViewById(R.id.in_edtAmount);
        // Assigned to the static field, so code outside this instance can reach the current date
        // box; onDestroy sets it back to null.
        in_inputDate = (EditText) view.findViewById(R.id.in_edtDate);
        in_inputPayer = (EditText) view.findViewById(R.id.in_edtPayer);
        in_inputNotes = (EditText) view.findViewById(R.id.in_edtNotes);

        // The same dd-MM-yyyy formatter is used by checkDate, by the parsing in submitForm and by
        // the setDateTime listener, so all three read and write one text layout.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        in_inputDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a gain of focus opens the picker, shown through the activity's platform
                // fragment manager because the picker is an android.app.DialogFragment.
                if (hasFocus) {
                    DialogFragment newFragment = new DatePickerFragment();
                    newFragment.show(getActivity().getFragmentManager(), "datePicker");
                }
            }
        });

        income_btnSave = (Button) view.findViewById(R.id.in_btnSave);
        income_btnCancel = (Button) view.findViewById(R.id.in_btnCancel);

        income_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
                // Runs after submitForm; its detach and attach are only committed, not yet
                // executed, so getView still returns the current view here.
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        income_btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel starts MainActivity and finishes the host activity, so any typed input is
                // dropped without saving.
                Intent dashboard = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                startActivity(dashboard);
                getActivity().finish();
            }
        });
        return view;
    }

    public void setDateTime() {

        getCalender = Calendar.getInstance();

        // The dialog starts on today's date, read from getCalender just above.
        dateDialog = new DatePickerDialog(getActivity().getApplicationContext(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int monthOfYear, int dayOfMonth) {
                date = dayOfMonth;
                year = selectedYear;
                // The picker's month is zero-based, so for example 11 is stored as 12 in the
                // static month, while Calendar.set below still takes the zero-based 11.
                month = monthOfYear + 1;
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                monthname = newDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                in_inputDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, getCalender.get(Calendar.YEAR), getCalender.get(Calendar.MONTH),
                getCalender.get(Calendar.DAY_OF_MONTH));

        dateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }



    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Each check returns at its first failure, so only the first bad field gets an error, and
     * later fields keep whatever error state they had before.
     */
    private void submitForm() {
        if (!checkAmount()) {
            return;
        }

        if (!checkDate()) {
            return;
        }

        if (!checkPayer()) {
            return;
        }
        // Once the three checks pass, those fields are non-empty even after trimming, so flag
        // stays 1.
        int flag = 1;

        BeanIncome bnincome = new BeanIncome();
        if (in_inputAmount.getText().length() > 0) {
            bnincome.setIncomeAmount(in_inputAmount.getText().toString());
        } else {
            flag = 0;
        }

        if (in_inputPayer.getText().length() > 0) {
            bnincome.setIncomePayer(in_inputPayer.getText().toString());
        } else {
            flag = 0;
        }

        if (in_inputDate.getText().length() > 0) {
            bnincome.setIncomeDate(in_inputDate.getText().toString());
            // Day, month name and year come from the date text, which checkDate has read as a date.
            Calendar picked = Calendar.getInstance();
            // The ParsePosition form of parse returns null instead of throwing, and checkDate has
            // already ruled out null here. The default formatter is lenient and ignores trailing
            // text, so day 32 of month 01 becomes day 1 of month 02.
            picked.setTime(dateFormatter.parse(in_inputDate.getText().toString().trim(), new ParsePosition(0)));
            bnincome.setIncomeDay(String.valueOf(picked.get(Calendar.DAY_OF_MONTH)));
            // The month name comes from the device's default locale, so the same date can be
            // stored under different names on different devices.
            bnincome.setIncomeMonth(picked.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
            bnincome.setIncomeYear(String.valueOf(picked.get(Calendar.YEAR)));
        } else {
            flag = 0;
        }

        if (in_inputNotes.getText().length() > 0) {
            bnincome.setIncomeNote(in_inputNotes.getText().toString());
        } else {
            // An empty note is stored as the text "99999", never as an empty or unset value.
            bnincome.setIncomeNote(String.valueOf(99999));
        }

        // The category is set even when flag is 0, but the bean is only saved inside the next
        // block.
        bnincome.setIncomeCategoryID(incomecategoryID);

        if (flag == 1) {
            // Order matters: clear resets the old views, then detach and attach rerun
            // onCreateView, which reloads categories and replaces the banner.
            dbincome.insertData(bnincome);
            clear();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commit();


        }

        // Clears any error left by an earlier failed attempt, because the passing checks only
        // reset their own field.
        in_inputLayoutAmount.setErrorEnabled(false);
        in_inputLayoutDate.setErrorEnabled(false);
        in_inputLayoutPayer.setErrorEnabled(false);
        in_inputLayoutNotes.setErrorEnabled(false);

        // Reached only after all three checks pass; a failed check returns before this line.
        Toast.makeText(getActivity().getApplicationContext(), "Data Saved Successfully !!", Toast.LENGTH_SHORT).show();
    }

    public void clear() {
        in_inputAmount.setText("");
        in_inputDate.setText("");
        in_inputNotes.setText("");
        in_inputPayer.setText("");
        // Resetting the spinner to position 0 lets its listener update incomecategoryID to match
        // the first category.
        income_spCategory.setSelection(0);
    }

    // Validating amount
    private boolean checkAmount() {
        // Text made only of spaces counts as empty. submitForm saves the untrimmed field text, not
        // strAmount.
        if (in_inputAmount.getText().toString().trim().isEmpty()) {
            in_inputLayoutAmount.setErrorEnabled(true);
            in_inputLayoutAmount.setError(getString(R.string.err_msg_amount));
            return false;
        } else {
            in_inputLayoutAmount.setErrorEnabled(false);
            strAmount = in_inputAmount.getText().toString().trim();
            return true;
        }
    }

    private boolean checkDate() {
        String strDate = in_inputDate.getText().toString().trim();
        // Empty text, or text that is no dd-MM-yyyy date, is refused.
        if (dateFormatter.parse(strDate, new ParsePosition(0)) == null) {
            in_inputLayoutDate.setErrorEnabled(true);
            in_inputLayoutDate.setError(getString(R.string.err_msg_date));
            // Moving focus to the date box fires its focus listener, so a refused date opens the
            // picker again unless the box already had focus.
            requestFocus(in_inputDate);
            return false;
        } else {
            in_inputLayoutDate.setErrorEnabled(false);
        }
        return true;
    }

    private boolean checkPayer() {
        if (in_inputPayer.getText().toString().trim().isEmpty()) {
            in_inputLayoutPayer.setError(getString(R.string.err_msg_payer));
            requestFocus(in_inputPayer);
            return false;
        } else {
            in_inputLayoutPayer.setErrorEnabled(false);
            strPayer = in_inputPayer.getText().toString().trim();
        }
        return true;
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually accepted focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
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
        // Clears the static field so it stops holding this fragment's date box after it is
        // destroyed.
        in_inputDate = null;
        super.onDestroy();
    }

    /**
     * Callback for passing interactions in this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
