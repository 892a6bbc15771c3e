/*
 * Calling finish inside onCreate ends the activity before any window is drawn, so the boot start
 * shows nothing.
 */
package net.alnero.smslocator;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by BootReciever when auto-boot is not allowed: shows nothing and closes at once.
 */
public class Exiter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
