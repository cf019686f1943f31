/*
 * Checks that the app opens on the overview screen and that each of the toolbar's six menu items
 * puts its own fragment into the container, driving the menu through Screens as a tap would.
 */
package com.vm.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.vm.daybook.activity.MainActivity;
import com.vm.daybook.fragment.ExpenseFragment;
import com.vm.daybook.fragment.ExpenseTab;
import com.vm.daybook.fragment.IncomeFragment;
import com.vm.daybook.fragment.IncomeTab;
import com.vm.daybook.fragment.OverviewFragment;
import com.vm.daybook.fragment.StasticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnOverviewAndTheMenuOpensEveryScreen() {
        MainActivity activity = Screens.start();
        assertTrue(Screens.current(activity) instanceof OverviewFragment);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // A seventh menu item would fail this count until it is also paired with a screen in the
        // arrays below.
        assertEquals(6, toolbar.getMenu().size());

        // items and screens are parallel: item i must show fragment class i. Overview comes last,
        // so the loop also proves the start screen can be reached again.
        int[] items = {R.id.menu_income, R.id.menu_expense, R.id.menu_income_history,
                R.id.menu_expense_history, R.id.menu_statistics, R.id.menu_overview};
        Class<?>[] screens = {IncomeFragment.class, ExpenseFragment.class, IncomeTab.class,
                ExpenseTab.class, StasticsFragment.class, OverviewFragment.class};
        for (int i = 0; i < items.length; i++) {
            Screens.open(activity, items[i]);
            assertEquals(screens[i], Screens.current(activity).getClass());
        }
    }
}
