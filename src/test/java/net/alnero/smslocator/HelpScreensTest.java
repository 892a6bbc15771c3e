/*
 * Robolectric tests for the help menu and the two paging screens. Each test builds an activity,
 * drives it with clicks or synthetic swipes, and checks which mipmap both the layout background
 * and the image view show afterwards. Every screen must also post notification 1 with its own
 * title when paused and cancel it when resumed.
 */
package net.alnero.smslocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /** Pauses and resumes the screen: the reminder is posted as notification 1, then gone. */
    private void assertReminder(ActivityController<? extends Activity> controller, String title) {
        NotificationManager manager = (NotificationManager) controller.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        controller.pause();
        // Only id 1 is looked up, so every screen must post its reminder under that id.
        assertEquals(title, shadowOf(manager).getNotification(1).extras
                .getString(Notification.EXTRA_TITLE));
        controller.resume();
        // Resuming must cancel the notification, not just replace it.
        assertNull(shadowOf(manager).getNotification(1));
    }

    /** A finger's swipe across the screen from fromX to toX, then time for the slide to end. */
    private void fling(Activity activity, float fromX, float toX) {
        // All five events share one downTime, as one gesture needs, and their event times step 10
        // ms apart.
        long down = SystemClock.uptimeMillis();
        for(int i = 0; i <= 4; i++) {
            // DOWN comes at i=0, MOVE at 1 to 3 and UP at 4. x moves in even steps: 600 to 100
            // gives 600, 475, 350, 225 and 100 over 40 ms, while y stays at 400.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action,
                    fromX + (toX - fromX) * i / 4, 400, 0));
        }
        // idleFor advances the fake clock, so animations shorter than one second reach
        // onAnimationEnd before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertPage(RelativeLayout layout, ImageView imageView, int mipmap) {
        // Both must agree: the background takes the page first, and the image view takes it only
        // when the slide listener ends.
        assertEquals(mipmap, shadowOf(layout.getBackground()).getCreatedFromResId());
        assertEquals(mipmap, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void helpMenuOpensBothScreensAndRemindsWhilePaused() {
        ActivityController<HelpMainActivity> controller = Robolectric.buildActivity(HelpMainActivity.class).setup();
        // Child 0 of the content frame is the layout root. Its first two children are the How it
        // works and Help buttons, in that order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertEquals(HowItWorksActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        buttons.getChildAt(1).performClick();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertReminder(controller, "Back to Main Help...");
    }

    @Test
    public void helpTurnsForwardAndWrapsBackAndRemindsWhilePaused() {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity activity = controller.get();
        // Swiping right to left turns forward, and landing on help_01 shows that the screen starts
        // at help_00.
        fling(activity, 600, 100);
        assertPage(activity.layout, activity.imageView, R.mipmap.help_01);
        // The two left-to-right swipes go back from 01 to 00, then wrap from the first page to the
        // last, help_06.
        fling(activity, 100, 600);
        fling(activity, 100, 600);
        assertPage(activity.layout, activity.imageView, R.mipmap.help_06);
        assertReminder(controller, "Back to Help...");
    }

    @Test
    public void howItWorksWrapsBothWaysAndRemindsWhilePaused() {
        ActivityController<HowItWorksActivity> controller = Robolectric.buildActivity(HowItWorksActivity.class).setup();
        HowItWorksActivity activity = controller.get();
        // Swiping back from the first page wraps to howitworks_12, and swiping forward from there
        // wraps again to howitworks_00.
        fling(activity, 100, 600);
        assertPage(activity.layout, activity.imageView, R.mipmap.howitworks_12);
        fling(activity, 600, 100);
        assertPage(activity.layout, activity.imageView, R.mipmap.howitworks_00);
        assertReminder(controller, "Back to How it works...");
    }
}
