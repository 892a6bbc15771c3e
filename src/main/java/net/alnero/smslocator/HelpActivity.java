/*
 * Shows a paged help screen whose pages are mipmap images help_00 to help_06, stepped through by
 * horizontal flings. Every touch goes to a gesture detector, and its fling listener moves
 * pageIndex with wraparound. showPage then swaps the layout background to the new page and runs a
 * slide-out animation on the image view. The animation listeners get the page suffix. While the
 * activity is paused, notification id 1 offers a way back to it, and resuming removes it.
 */
package net.alnero.smslocator;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HelpActivity extends Activity {

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;

    RelativeLayout layout;
    ImageView imageView;
    Animation slideLeftOutAnimation;
    Animation slideRightOutAnimation;

    private GestureDetectorCompat gestureDetector;
    /**
     * Pages run from 0 to lastPage inclusive, so lastPage 6 means seven pages.
     */
    Integer pageIndex = 0;
    Integer lastPage = 6;
    /**
     * Records the direction of the last fling so that showPage can pick the slide-out animation.
     */
    Boolean forward = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setOngoing(false)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.mipmap.app_icon_status)
                .setAutoCancel(true)
                .setTicker(getResources().getString(R.string.app_name));

        // Tapping the notification reopens this activity; request code 0 with FLAG_UPDATE_CURRENT
        // reuses any matching pending intent and refreshes its extras.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, HelpActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        layout = findViewById(R.id.help_activity_layout);
        imageView = findViewById(R.id.help_activity_imgout);

        slideLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        // Page 0 is shown directly here because showPage runs only after a fling.
        layout.setBackgroundResource(R.mipmap.help_00);
        imageView.setImageResource(R.mipmap.help_00);
        gestureDetector = new GestureDetectorCompat(this, new HelpFlingListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the "Back to Help..." notification posted in onPause. HelpMainActivity and
        // HowItWorksActivity post under the same id 1, so each screen's notification replaces the
        // previous one.
        notificationManager.cancel(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        notificationBuilder.setContentTitle("Back to Help...");
        notificationBuilder.setContentText("");
        notificationBuilder.setSmallIcon(R.mipmap.app_icon_status);
        // The builder still carries the content intent set in onCreate, so this rebuilt
        // notification reopens HelpActivity.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is ignored; it only has to see every event so that onFling can
        // fire.
        this.gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Pads the page number to two digits to match the resource names, for example 3 becomes "03"
     * and looks up mipmap "help_03" by name.
     */
    private void showPage(Integer page){
        String pageSuffix;
        if(page < 10)
            pageSuffix = "0" + page.toString();
        else
            pageSuffix = page.toString();

        layout.setBackgroundResource(getResources().
                getIdentifier("help_" + pageSuffix,"mipmap", getApplicationContext().getPackageName()));
        if(!forward)
            imageView.startAnimation(slideRightOutAnimation);
        else
            imageView.startAnimation(slideLeftOutAnimation);

        // Both listeners are replaced on every call, so whichever animation ran is handed the
        // current page's suffix.
        slideLeftOutAnimation.setAnimationListener(new HelpSlideLeftOutListener(this, pageSuffix));
        slideRightOutAnimation.setAnimationListener(new HelpSlideRightOutListener(this, pageSuffix));
    }

    class HelpFlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A negative horizontal velocity is a leftward fling and advances the page. For
            // example, at page 6 with lastPage 6 it wraps to 0, and a rightward fling at page 0
            // wraps to 6.
            if(velocityX < 0){
                forward = true;
                if(pageIndex + 1 <= lastPage)
                    pageIndex = pageIndex + 1;
                else
                    pageIndex = 0;
            } else {
                forward = false;
                if(pageIndex - 1 >= 0)
                    pageIndex = pageIndex - 1;
                else
                    pageIndex = lastPage;
            }
            showPage(pageIndex);
            return true;
        }
    }
}
