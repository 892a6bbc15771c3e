/*
 * Robolectric tests for boot handling and activation. Each boot test broadcasts BOOT_COMPLETED and
 * expects exactly one activity start: Exiter, with a fixed set of flags. This holds whether
 * nothing is stored or the stored key is not the one issued for the stored e-mail.
 */
package net.alnero.smslocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootRecieverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends BOOT_COMPLETED and checks that it ended in Exiter alone, which closes at once. */
    private void assertBootEndsInExiter() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started activity can be seen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Exiter.class.getName(), started.getComponent().getClassName());
        // The flags must match exactly, not merely include these. NEW_TASK is needed to start an
        // activity from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        // Any second start would make this non-null, so the boot must open nothing else.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Robolectric.buildActivity(Exiter.class, started).create().get().isFinishing());
    }

    @Test
    public void bootWithNothingStoredEndsInExiter() {
        assertBootEndsInExiter();
    }

    @Test
    public void autoBootWithAKeyNotIssuedForTheEmailEndsInExiter() {
        // AutoBoot is true, but AK is not the hash of the e-mail, so activation fails and the boot
        // still ends in Exiter.
        app.getSharedPreferences("SMS_LOCATOR", 0).edit()
                .putString("Email", "user@example.com")
                .putString("AK", "ABCD-1234-EFGH")
                .putBoolean("AutoBoot", true)
                .commit();
        assertBootEndsInExiter();
    }

    @Test
    public void activationIgnoresCaseSpaceAndDashesAndNeverMatchesTheEmptyPair() {
        assertEquals(ActivationUtil.transformKey("ab12cd"), ActivationUtil.transformKey(" AB-12 cD-\t"));
        assertEquals(ActivationUtil.hashEmail("user@example.com"),
                ActivationUtil.hashEmail("  User@Example.COM "));
        // transformKey("") is empty, while hashEmail always returns 64 characters, so the two can
        // never be equal.
        assertNotEquals(ActivationUtil.hashEmail(""), ActivationUtil.transformKey(""));
    }
}
