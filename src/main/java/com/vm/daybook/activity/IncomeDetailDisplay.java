/*
 * Displays a single stored income entry. onCreate parses the "IncomeID" string extra to an int and
 * fetches the income through DB_Income. It then fetches the category by the category ID saved on
 * that income and fills the amount, payer, date, category and note views. The banner ad loaded
 * here follows the pause, resume and destroy callbacks, and the toolbar's Up item finishes the
 * activity.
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
import com.vm.daybook.Bean.BeanIncome;
import com.vm.daybook.Bean.BeanIncomeCategory;
import com.vm.daybook.DBHelper.DB_Income;
import com.vm.daybook.R;

import java.text.NumberFormat;
import java.util.Locale;

public class IncomeDetailDisplay extends AppCompatActivity {

   private Toolbar toolbar;
   TextView txtIncomeDetailAmount ;
    TextView txtIncomeDetailDate ;
    TextView txtIncomeDetailPayer ;
    TextView txtIncomeDetailNote ;
    TextView txtIncomeDetailCategory;
    DB_Income dbIncome;
    int incomeID ;
    Double incomeAmount;
    String incomeCategoryName;
    BeanIncomeCategory beanGetCategoryName = new BeanIncomeCategory();
    BeanIncome beanIncomeDetail = new BeanIncome();
    AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail_display);
        // The Mobile Ads SDK is initialised with the application context before the banner's first
        // request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView_incomedetail);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        txtIncomeDetailPayer = (TextView)findViewById(R.id.txtIncomeDetailPayer);
        txtIncomeDetailNote = (TextView)findViewById(R.id.txtIncomeDetailNote);
        txtIncomeDetailAmount = (TextView)findViewById(R.id.txtIncomeDetailAmount);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar installed from the toolbar on the line above, so the
        // order of these calls matters.
        getSupportActionBar().setTitle("Income Detail");
        txtIncomeDetailDate = (TextView) findViewById(R.id.txtIncomeDetailDate);
        txtIncomeDetailCategory = (TextView)findViewById(R.id.txtIncomeDetailCategory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        dbIncome = new DB_Income(this);


        //  Getting value from intent object
        Intent incomeDisplay = getIntent();
        // parseInt just below throws NumberFormatException when this extra is absent (null) or not
        // a whole number, ending onCreate.
        String incomeID_Get = incomeDisplay.getStringExtra("IncomeID");
        // Converting stringExtra to integer value using above code
        incomeID = Integer.parseInt(incomeID_Get);



        //method call on database class to fetch all details of income object with respect to income id
        beanIncomeDetail = dbIncome.selectIncomeByID(incomeID);

        // Fetching Income Category Name by using beanIncomeDetail object
        beanGetCategoryName = dbIncome.selectIncomeCategoryByID(Integer.parseInt(beanIncomeDetail.getIncomeCategoryID()));

        // The name comes from the second lookup, whose ID was parsed from the category ID string
        // stored on the income bean.
        incomeCategoryName = beanGetCategoryName.getIncomeCategoryName();

        // The amount is kept as text and shown with US grouping: "2500" parses to 2500.0 and
        // displays as "2,500", since the number format drops a zero fraction.
        incomeAmount = Double.parseDouble(beanIncomeDetail.getIncomeAmount());

        txtIncomeDetailAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(incomeAmount));
        txtIncomeDetailPayer.setText(beanIncomeDetail.getIncomePayer());
        txtIncomeDetailDate.setText(beanIncomeDetail.getIncomeDate());
        txtIncomeDetailCategory.setText(incomeCategoryName);

        // A stored note of exactly "99999" is replaced by a dash; the expense form in this code
        // saves that value when its notes field is empty.
        if(beanIncomeDetail.getIncomeNote().equals("99999"))
        {
            txtIncomeDetailNote.setText("  -  ");
        }
        else {
            txtIncomeDetailNote.setText(beanIncomeDetail.getIncomeNote());
        }
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pausing here and resuming after super.onResume limits the banner's ad activity to the
        // time the screen is in the foreground.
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

        // Only the Up arrow is handled here, closing the screen; every other item falls through to
        // the superclass result.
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
