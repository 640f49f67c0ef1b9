/*
 * Robolectric tests for StepByStepActivity, opened with a "POS" extra naming a guide. The activity
 * loads that guide's pictures on a background task and shows a dialog until they arrive, so open()
 * polls until the pager has an adapter. Expected page counts come from the asset folder of the
 * same name, and the "n/total" counter in txt_page is read after arrow clicks, swipes and loading.
 * One test holds the task back to close the guide mid-load.
 */
package com.cydevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cydevel.Utils.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepByStepActivityTest {

    /** Opens the guide and waits for its background task to hand the pictures to the pager. */
    private static StepByStepActivity open(String name) throws InterruptedException {
        Intent intent = new Intent().putExtra("POS", name);
        StepByStepActivity activity = Robolectric.buildActivity(StepByStepActivity.class, intent).setup().get();
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.pager);
        // Thread.sleep waits in real time for the background work, up to about 5 seconds, and each
        // idle() runs whatever result it has posted to the main thread.
        for (int wait = 0; wait < 500 && pager.getAdapter() == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle() runs work queued right after the adapter was set, such as the first page
        // counter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String page(StepByStepActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_page)).getText().toString();
    }

    /** A gesture from (fromX, fromY) to (toX, toY), relative to the pager's centre. */
    private static void swipe(StepByStepActivity activity, float fromX, float fromY, float toX, float toY) {
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.pager);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float x = at[0] + pager.getWidth() / 2f;
        float y = at[1] + pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x + fromX, y + fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + toX, y + toY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + toX, y + toY, 0));
        // Running the main looper lets any page change or counter update posted by the gesture
        // take effect before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideLoadsThePicturesOfItsFolder() throws Exception {
        StepByStepActivity activity = open("Atlantic Tie");
        // Every file in the folder is expected to become one page, and at least 3 leaves room for
        // a middle page.
        int pictures = activity.getAssets().list("Atlantic Tie").length;
        assertTrue(pictures >= 3);
        assertEquals("Atlantic Tie", ((TextView) activity.findViewById(R.id.txtTit)).getText().toString());
        assertEquals(pictures, ((MyViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        // The counter is 1-based: the first page reads "1/" plus the total.
        assertEquals("1/" + pictures, page(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void arrowsStepOnePageAndStopAtTheEnds() throws Exception {
        StepByStepActivity activity = open("Cagney");
        int pictures = activity.getAssets().list("Cagney").length;
        activity.findViewById(R.id.img_previous).performClick();
        // Going back from the first page leaves the counter at 1 rather than wrapping.
        assertEquals("1/" + pictures, page(activity));
        activity.findViewById(R.id.img_next).performClick();
        assertEquals("2/" + pictures, page(activity));
        // From page 2, pressing next as many times as there are pictures overshoots the end, so
        // this checks that next stops at the last page.
        for (int i = 0; i < pictures; i++) {
            activity.findViewById(R.id.img_next).performClick();
        }
        assertEquals(pictures + "/" + pictures, page(activity));
        activity.findViewById(R.id.img_previous).performClick();
        assertEquals((pictures - 1) + "/" + pictures, page(activity));
    }

    @Test
    public void horizontalSwipesStepAndOtherGesturesDoNot() throws Exception {
        StepByStepActivity activity = open("Winged Puff");
        int pictures = activity.getAssets().list("Winged Puff").length;
        // A finger moving right on the first page asks for the page before it, which does not
        // exist, so the counter stays at 1.
        swipe(activity, -60, 0, 60, 0);
        assertEquals("1/" + pictures, page(activity));
        // Right to left with 10 px of downward drift still counts as horizontal and moves to page
        // 2.
        swipe(activity, 60, 0, -60, 10);
        assertEquals("2/" + pictures, page(activity));
        swipe(activity, 0, 0, 0, 0);
        // A tap with no movement, then a mostly vertical drag (160 px down, 20 px across), are
        // both expected to leave the page alone.
        swipe(activity, 0, -80, 20, 80);
        assertEquals("2/" + pictures, page(activity));
        swipe(activity, -60, 0, 60, 0);
        assertEquals("1/" + pictures, page(activity));
    }

    @Test
    public void backIconClosesTheGuide() throws Exception {
        StepByStepActivity activity = open("Cagney");
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheGuideWhileItLoadsTakesTheDialogAway() throws Exception {
        List<Runnable> loading = new ArrayList<>();
        // Sending the task's work into this list instead of running it keeps the guide in its
        // loading state, dialog showing.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ActivityController<StepByStepActivity> guide =
                Robolectric.buildActivity(StepByStepActivity.class, new Intent().putExtra("POS", "Cagney")).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Destroying the activity while loading is expected to dismiss the dialog it showed.
        guide.destroy();
        assertFalse(dialog.isShowing());
        // Running the held work after destruction, then its main-thread completion, checks that a
        // late result does not crash the closed guide.
        loading.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
