/*
 * Starting, menu navigation and waiting live in one place, so the tests reach the same settled
 * state before they assert.
 */
package com.vm.daybook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.vm.daybook.activity.MainActivity;

import org.robolectric.Robolectric;

/** Test helper: starts the app and drives its toolbar menu as a user would. */
public class Screens {

    public static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs posted work such as fragment commits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void open(MainActivity activity, int menuItemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(menuItemId, 0);
        // Without this idle, current() could still return the previous fragment.
        idle();
    }

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void idle() {
        // Runs only tasks already due and does not advance the clock, so delayed work stays
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
