/*
 * Shows one saved expense read-only. onCreate takes the "ExpenseID" string extra and parses it to
 * an int, then loads the expense through DB_Expense. It then looks up the category by the category
 * ID stored on that expense and writes amount, payee, date, category and note into five text
 * views. A banner ad starts loading at creation and is paused, resumed and destroyed with the
 * activity's lifecycle, and the toolbar's Up button closes the screen.
 */
package com.vm.daybook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.vm.daybook.Bean.BeanExpense;
import com.vm.daybook.Bean.BeanExpenseCategory;
import com.vm.daybook.DBHelper.DB_Expense;
import com.vm.daybook.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ExpenseDetailDisplay extends AppCompatActivity {

    private Toolbar toolbar;
    AdView mAdView;
    TextView  txtExpenseDetailNote;
    TextView txtExpenseDetailAmount;
    TextView txtExpenseDetailDate;
    TextView  txtExpenseDetailPayee;
    TextView  txtExpenseDetailCategory;
    DB_Expense dbExpense;
    Double expenseAmount;
    int expenseID ;
    String expenseCategoryName;
    /**
     * Both beans are placeholders; onCreate replaces them with the objects returned by the two
     * database lookups.
     */
    BeanExpenseCategory beanGetCategoryName = new BeanExpenseCategory();
    BeanExpense beanExpenseDetail = new BeanExpense();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_detail_display);


        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView_expensedetail);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);





        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the bar that setSupportActionBar just installed from the
        // toolbar, so these calls must stay after that line.
        getSupportActionBar().setTitle("Expense Detail");
        txtExpenseDetailDate = (TextView) findViewById(R.id.txtExpenseDetailDate);
        txtExpenseDetailCategory = (TextView)findViewById(R.id.txtExpenseDetailCategory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        txtExpenseDetailAmount = (TextView)findViewById(R.id.txtExpenseDetailAmount);
        txtExpenseDetailPayee = (TextView)findViewById(R.id.txtExpenseDetailPayee);
        txtExpenseDetailNote = (TextView)findViewById(R.id.txtExpenseDetailNote);
        //  Getting value from intent object using following code
        Intent expenseDisplay = getIntent();
        String expID  = expenseDisplay.getStringExtra("ExpenseID");
        // The extra arrives as a string; a missing extra (null) or non-numeric text makes parseInt
        // throw NumberFormatException and onCreate fails.
        expenseID = Integer.parseInt(expID);

        //Create object of database class using constructor and fetch value to same object according to their id
        dbExpense = new DB_Expense(this);


        // The returned bean is used below without a null check, and its category ID string is
        // itself parsed with parseInt for the second lookup.
        beanExpenseDetail = dbExpense.selectExpenseByID(expenseID);

        // Fetching Expense Category Name by using beanExpenseDetail object
        beanGetCategoryName = dbExpense.selectExpenseCategoryByID(Integer.parseInt(beanExpenseDetail.getExpenseCategoryID()));

        expenseCategoryName = beanGetCategoryName.getExpenseCategoryName();

        // The amount is stored as text; for example "1234.5" parses to 1234.5 and the US number
        // format below shows it as "1,234.5", keeping at most three fraction digits.
        expenseAmount = Double.parseDouble(beanExpenseDetail.getExpenseAmount());


        txtExpenseDetailAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(expenseAmount));
        txtExpenseDetailPayee.setText(beanExpenseDetail.getExpensePayee());
        txtExpenseDetailDate.setText(beanExpenseDetail.getExpenseDate());
        txtExpenseDetailCategory.setText(expenseCategoryName);

        // "99999" is the note ExpenseFragment stores when the notes field is left empty, so it is
        // shown as a dash; a note typed as exactly 99999 is shown as a dash too.
        if(beanExpenseDetail.getExpenseNote().equals("99999"))
        {
            txtExpenseDetailNote.setText("  -  ");
        }
        else {
            txtExpenseDetailNote.setText(beanExpenseDetail.getExpenseNote());
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pausing the banner stops its ad work while the activity is not in the foreground;
        // onResume restarts it after the superclass call.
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
        super.onDestroy();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        // The home item is the Up arrow enabled in onCreate; it finishes this activity to return
        // to the screen below it, and other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
