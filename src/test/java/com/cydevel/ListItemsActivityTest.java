/*
 * Robolectric tests for ListItemsActivity, driven by the Intent's "Select" extra. Each test builds
 * the activity through open() and then settle(), so pending flow movement on the paused main
 * looper is finished before anything is checked. The list's title is read through title(), its
 * heading from txtTit, and the cover flow's adapter gives its contents. Gestures are real
 * MotionEvents sent through the activity at window positions taken from getLocationInWindow.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListItemsActivityTest {

    /**
     * Index i is the adapter position where each tie is expected, and the array's length of 17 is
     * also the expected item count.
     */
    private static final String[] TIES = {"Atlantic Tie", "Balthus Tie", "Cavendish Tie",
            "Christensen Tie", "Diagonal Tie", "Four in hand Tie", "Grantchester Tie",
            "Half Windsor Tie", "Kelvin Tie", "Manhattan Tie", "Onassis Tie", "Oriental Tie",
            "Persian Tie", "Plattsburgh Tie", "Pratt Tie", "Simple Double Tie", "St Andrew Tie"};

    private static ListItemsActivity open(String select) {
        Intent intent = new Intent().putExtra("Select", select);
        // Building with the intent makes it the activity's getIntent(), and setup() runs the
        // lifecycle up to a resumed, visible screen.
        ListItemsActivity activity = Robolectric.buildActivity(ListItemsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the flow finish moving: its fling reposts itself at once, so the clock is stepped. */
    private static void settle() {
        // The cap of 500 frames, about 8 seconds of simulated time at 16 ms each, ends the loop
        // even if the queue never empties.
        for (int frame = 0; frame < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); frame++) {
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The extra second runs anything posted with a delay after the flow stops, such as
        // selection callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Robolectric's ViewAnimator shadow keeps its own displayed index and leaves the real one at 0,
     * so every TextSwitcher.setText writes the switcher's second child.
     */
    private static String title(ListItemsActivity activity) {
        TextSwitcher switcher = (TextSwitcher) activity.findViewById(R.id.title);
        return ((TextView) switcher.getChildAt(1)).getText().toString();
    }

    private static String heading(ListItemsActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTit)).getText().toString();
    }

    private static FeatureCoverFlow flow(ListItemsActivity activity) {
        return (FeatureCoverFlow) activity.findViewById(R.id.coverflow);
    }

    @Test
    public void tiesListShowsAllTiesInOrder() {
        ListItemsActivity activity = open("1");
        assertEquals("Neckties", heading(activity));
        FeatureCoverFlow flow = flow(activity);
        assertEquals(TIES.length, flow.getAdapter().getCount());
        for (int i = 0; i < TIES.length; i++) {
            // FeatureCoverFlow turns off callbacks during a fling, so the new position reaches the
            // title only through the selection callback that settle() lets run.
            flow.setSelection(i);
            settle();
            assertEquals(TIES[i], title(activity));
        }
    }

    @Test
    public void pocketListAndUnknownSelect() {
        ListItemsActivity pockets = open("2");
        assertEquals("Pocket Squares", heading(pockets));
        // The first pocket square is titled with no move at all, so the initial selection of
        // position 0 must already set the title.
        assertEquals(8, flow(pockets).getAdapter().getCount());
        assertEquals("Cagney", title(pockets));

        // "3" is neither known value; the test expects an empty heading and an empty adapter
        // rather than a crash.
        ListItemsActivity other = open("3");
        assertEquals("", heading(other));
        assertEquals(0, flow(other).getAdapter().getCount());
    }

    @Test
    public void titleClearsWhileMovingAndShowsTheSettledItem() {
        ListItemsActivity activity = open("1");
        assertEquals(TIES[0], title(activity));
        FeatureCoverFlow flow = flow(activity);
        int[] at = new int[2];
        flow.getLocationInWindow(at);
        // Starting at 80% of the width and moving left 10 times by 40 px drags 400 px, which
        // pushes the flow toward later items.
        float x = at[0] + flow.getWidth() * 0.8f;
        float y = at[1] + flow.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Steps 20 ms apart make the moves a scroll, and the flow's onScroll reports
            // onScrolling, which is expected to blank the title.
            SystemClock.sleep(20);
            x -= 40;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertEquals("", title(activity));
        SystemClock.sleep(500);
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // Where the drag lands is not fixed, so the test only asks that the flow left item 0 and
        // that the title matches the item that settled.
        int settled = flow.getSelectedItemPosition();
        assertNotEquals(0, settled);
        assertEquals(TIES[settled], title(activity));
    }

    @Test
    public void tappingAnItemOpensItsGuide() {
        ListItemsActivity activity = open("2");
        FeatureCoverFlow flow = flow(activity);
        // After open() the centred view is position 0, the first pocket square.
        View selected = flow.getSelectedView();
        int[] at = new int[2];
        selected.getLocationInWindow(at);
        float x = at[0] + selected.getWidth() / 2f;
        float y = at[1] + selected.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting 50 ms later at the same point makes a plain tap, not a drag or long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepByStepActivity.class.getName(), intent.getComponent().getClassName());
        // The guide is keyed by the item's name in "POS", the same extra StepByStepActivityTest
        // uses to open one.
        assertEquals("Cagney", intent.getStringExtra("POS"));
    }

    @Test
    public void backIconClosesTheList() {
        ListItemsActivity activity = open("1");
        activity.findViewById(R.id.back).performClick();
        // finish() on the back icon's click is what makes isFinishing() true here.
        assertTrue(activity.isFinishing());
    }
}
