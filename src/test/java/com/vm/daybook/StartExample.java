/*
 * Prints the action bar title, the class of the fragment in the container and the text of five
 * overview views, one labelled line each, after a start with no seeded rows.
 */
package com.vm.daybook;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.vm.daybook.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start example: launches the app and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void printTheFirstScreen() {
        MainActivity activity = Screens.start();
        int[] ids = {R.id.txtCurrentMonth, R.id.txtCurrentMonthIncome, R.id.txtCurrentMonthExpense,
                R.id.txtCurrentMonthBalance, R.id.txtCurrentMonthChart};
        // labels[i] names ids[i] in the output, so both arrays must change together.
        String[] labels = {"Month", "Income", "Expense", "Balance", "Chart"};
        System.out.println("== " + activity.getSupportActionBar().getTitle() + ": "
                + Screens.current(activity).getClass().getSimpleName());
        for (int i = 0; i < ids.length; i++) {
            TextView view = (TextView) activity.findViewById(ids[i]);
            // Fails with an assertion when the shown screen lacks an id, rather than a
            // NullPointerException on getText.
            assertNotNull(view);
            System.out.println(labels[i] + ": " + view.getText());
        }
    }
}
