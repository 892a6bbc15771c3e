/*
 * Serves as a help menu that opens either the How-it-works pager or the help pager. It uses the
 * same notification pattern as those screens. onCreate prepares a builder whose tap target is this
 * activity, onPause posts notification id 1 titled "Back to Main Help...", and onResume cancels
 * it. Because all three screens share id 1, only the most recently paused screen has a
 * notification.
 */
package net.alnero.smslocator;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;

public class HelpMainActivity extends Activity {
    Intent intent;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_main);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setOngoing(false)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.mipmap.app_icon_status)
                .setAutoCancel(true)
                .setTicker(getResources().getString(R.string.app_name));

        // FLAG_UPDATE_CURRENT with request code 0 reuses a matching pending intent for this
        // activity rather than creating a second one.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, HelpMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the return notification once this screen is visible again.
        notificationManager.cancel(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        notificationBuilder.setContentTitle("Back to Main Help...");
        notificationBuilder.setContentText("");
        notificationBuilder.setSmallIcon(R.mipmap.app_icon_status);
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Both click handlers are public, return void and take a View, the form Android requires for
     * methods named in a layout's onClick attribute.
     */
    public void ClickHowitworks(View v){
        intent = new Intent(this, HowItWorksActivity.class);
        startActivity(intent);
    }

    public void ClickHelp(View v){
        intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }
}
