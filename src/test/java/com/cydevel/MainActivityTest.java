/*
 * Clicks each home button in turn and checks the Intents the activity records: both target
 * ListItemsActivity, carrying "Select" as "1" or "2".
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherButtonsOpenTheTwoLists() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.btn_neckties).performClick();
        Intent ties = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListItemsActivity.class.getName(), ties.getComponent().getClassName());
        assertEquals("1", ties.getStringExtra("Select"));
        // Feeding the captured intent to a real ListItemsActivity checks that both activities
        // agree on what "1" means.
        ListItemsActivity list = Robolectric.buildActivity(ListItemsActivity.class, ties).setup().get();
        assertEquals("Neckties", ((TextView) list.findViewById(R.id.txtTit)).getText().toString());

        activity.findViewById(R.id.btn_pocket_squares).performClick();
        // getNextStartedActivity() removes what it returns, so this call sees the pocket-square
        // click, not the earlier one.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("Select"));
    }
}
