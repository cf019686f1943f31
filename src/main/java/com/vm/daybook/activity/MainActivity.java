/*
 * Every screen switch goes through showFragment, which replaces the container's fragment with a
 * newly built one and adds no back-stack entry, so Back leaves the activity instead of returning
 * to the previous screen.
 */
package com.vm.daybook.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.vm.daybook.R;
import com.vm.daybook.fragment.ExpenseFragment;
import com.vm.daybook.fragment.ExpenseTab;
import com.vm.daybook.fragment.IncomeFragment;
import com.vm.daybook.fragment.IncomeTab;
import com.vm.daybook.fragment.OverviewFragment;
import com.vm.daybook.fragment.StasticsFragment;

/**
 * The app's start: a toolbar whose options menu swaps the screens in the container, beginning with
 * the Overview.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only on a fresh start: after recreation the fragment manager restores the screen that
        // was showing, and adding the Overview again would replace it.
        if (savedInstanceState == null) {
            showFragment(new OverviewFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_overview:
                showFragment(new OverviewFragment());
                return true;
            case R.id.menu_income:
                showFragment(new IncomeFragment());
                return true;
            case R.id.menu_expense:
                showFragment(new ExpenseFragment());
                return true;
            case R.id.menu_income_history:
                showFragment(new IncomeTab());
                return true;
            case R.id.menu_expense_history:
                showFragment(new ExpenseTab());
                return true;
            case R.id.menu_statistics:
                showFragment(new StasticsFragment());
                return true;
            // Other ids go to the default handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showFragment(Fragment fragment) {
        // commit runs the replacement later on the main thread, so the new fragment's views do not
        // exist right after this call returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
