/*
 * Shows activity_main. ClickHelp is public and takes a View, which is the shape a layout click
 * handler needs, and it starts HelpMainActivity.
 */
package net.alnero.smslocator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The app's start, which the launcher and BootReciever open: one Help button leads to the help
 * menu.
 */
public class MainActivity extends Activity {
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void ClickHelp(View v){
        // A new intent is made on each click, so the field keeps only the latest one.
        intent = new Intent(this, HelpMainActivity.class);
        startActivity(intent);
    }
}
