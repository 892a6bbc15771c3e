/*
 * Decides what to launch when a broadcast arrives, without checking the intent's action. It reads
 * the stored email and access key from the private "SMS_LOCATOR" preferences and compares
 * ActivationUtil.hashEmail(email) with ActivationUtil.transformKey(accessKey). The AutoBoot flag
 * is read only when the two match. If the flag is true it opens MainActivity; otherwise it starts
 * Exiter with flags that clear the task and keep it out of recents and history.
 */
package net.alnero.smslocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReciever extends BroadcastReceiver {

    SharedPreferences prefs;
    Boolean autoBoot = false;
    Boolean credentialsMatch = false;
    String email = "";
    String accessKey = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("SMS_LOCATOR", 0);
        email = prefs.getString("Email", "");
        accessKey = prefs.getString("AK", "");

        if(ActivationUtil.hashEmail(email).equals(ActivationUtil.transformKey(accessKey))){
            credentialsMatch = true;
        } else {
            credentialsMatch = false;
        }

        // The auto-boot setting is only honoured when the stored key matches the email
        if(credentialsMatch){
            autoBoot = prefs.getBoolean("AutoBoot", false);
        }
        else {
            autoBoot = false;
        }

        if(autoBoot) {
            Intent i = new Intent(context, MainActivity.class);
            // A BroadcastReceiver context has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Intent i = new Intent(context, Exiter.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
