/*
 * Shows a "how it works" walkthrough of thirteen mipmap images, howitworks_00 to howitworks_12,
 * paged by horizontal flings. Touches are fed to a gesture detector, and its fling listener
 * updates pageIndex with wraparound at both ends. showPage then sets the new background and starts
 * the slide-out animation for the fling's direction, passing the page suffix to the animation
 * listeners. Pausing posts notification id 1, which reopens this screen, and resuming cancels it.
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

public class HowItWorksActivity extends Activity {

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;

    RelativeLayout layout;
    ImageView imageView;
    Animation slideLeftOutAnimation;
    Animation slideRightOutAnimation;

    private GestureDetectorCompat gestureDetector;
    Integer pageIndex = 0;
    /**
     * The index of the final page is inclusive: pageIndex ranges over 0 to 12.
     */
    Integer lastPage = 12;
    Boolean forward = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setOngoing(false)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.mipmap.app_icon_status)
                .setAutoCancel(true)
                .setTicker(getResources().getString(R.string.app_name));

        // The pending intent targets this activity, so the notification posted in onPause returns
        // here.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, HowItWorksActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        layout = findViewById(R.id.howitworks_activity_layout);
        imageView = findViewById(R.id.howitworks_activity_imgout);

        slideLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        // Sets the first page directly, since showPage is only called from onFling.
        layout.setBackgroundResource(R.mipmap.howitworks_00);
        imageView.setImageResource(R.mipmap.howitworks_00);
        gestureDetector = new GestureDetectorCompat(this, new HowItWorksFlingListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the notification posted when this screen was last paused.
        notificationManager.cancel(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        notificationBuilder.setContentTitle("Back to How it works...");
        notificationBuilder.setContentText("");
        // Only title and text change; the small icon and content intent set in onCreate carry over
        // to the rebuilt notification.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is forwarded so the detector can recognise flings; its return value is not
        // used.
        this.gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Turns the index into a two-digit suffix: page 7 gives "07", and page 12, not below 10, stays
     * "12", giving the resource name "howitworks_12".
     */
    private void showPage(Integer page){
        String pageSuffix;
        if(page < 10)
            pageSuffix = "0" + page.toString();
        else
            pageSuffix = page.toString();

        layout.setBackgroundResource(getResources().
                getIdentifier("howitworks_" + pageSuffix,"mipmap", getApplicationContext().getPackageName()));
        if(!forward)
            imageView.startAnimation(slideRightOutAnimation);
        else
            imageView.startAnimation(slideLeftOutAnimation);

        // Each call installs fresh listeners carrying the current suffix on both animations.
        slideLeftOutAnimation.setAnimationListener(new HowItWorksSlideLeftOutListener(this, pageSuffix));
        slideRightOutAnimation.setAnimationListener(new HowItWorksSlideRightOutListener(this, pageSuffix));
    }

    class HowItWorksFlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Leftward flings (negative velocityX) advance and wrap from 12 to 0. Rightward ones
            // go back and wrap from 0 to 12.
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
