/*
 * Drives ParentalLockActivity's PIN pad with key events and checks what it writes to the
 * ts_parental preferences. setUp clears the process-wide parental singletons and lock state. It
 * then stores a PBKDF2-SHA256 hash of 1234 with a fixed salt under pin_salt and pin_hash, so each
 * test starts from a known PIN. enter types digits as key-down and key-up pairs and then clicks
 * OK. The tests read unlocked_until and pin_fails_in_a_row afterwards and check whether the
 * activity is finishing.
 */
package tss.t.tslauncher.parental;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.core.ParentalControls;
import app.core.ParentalLockOverlay;
import app.core.ParentalStore;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.tv.R;

/** The PIN pad: the right PIN unlocks the TV and closes the lock; a wrong one counts and stays; a short one asks for more digits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ParentalLockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // the store and the controls are kept for the process; each test has an application of its own
        ParentalStore.instance = null;
        org.robolectric.util.ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        ParentalLockOverlay.lockState = null;
        // the PIN 1234 as the store keeps it: a salted PBKDF2 hash
        byte[] salt = "0123456789abcdef".getBytes("UTF-8");
        // The salt is 16 ASCII bytes. The right-PIN test passes only if the store derives this
        // same key, so the 20 000 iterations and 256-bit key length used here have to match what
        // the store uses.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec("1234".toCharArray(), salt, 20_000, 256)).getEncoded();
        // This is the same preferences file that the assertions read. commit writes synchronously,
        // so the values are in place before any activity is built.
        prefs = app.getSharedPreferences("ts_parental", 0);
        // Salt and hash are both kept as Base64 strings without line wraps.
        prefs.edit().putString("pin_salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                .putString("pin_hash", Base64.encodeToString(hash, Base64.NO_WRAP)).commit();
    }


    /**
     * Each character maps to KEYCODE_0 plus its digit; for example '7' gives KEYCODE_0 + 7, which
     * is KEYCODE_7. Only digit characters are meaningful input. Every digit sends a down and an up
     * event before the OK button is clicked.
     */
    private static void enter(ParentalLockActivity activity, String pin) {
        for (char c : pin.toCharArray()) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        find(activity.getWindow().getDecorView(), "OK").performClick();
    }

    @Test
    public void rightPinUnlocksTheTvAndCloses() {
        ParentalLockActivity activity = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        enter(activity, "1234");
        // unlocked_until is a deadline in epoch milliseconds; any value later than now means the
        // TV is unlocked.
        assertTrue(prefs.getLong("unlocked_until", 0L) > System.currentTimeMillis());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinsCountInARowAndStay() {
        ParentalLockActivity activity = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        // Three wrong entries of 0000 in the same activity raise the counter to 3. unlocked_until
        // stays unset and reads as 0, and the lock stays open on screen.
        for (int i = 0; i < 3; i++) enter(activity, "0000");
        assertEquals(3, prefs.getInt("pin_fails_in_a_row", 0));
        assertEquals(0L, prefs.getLong("unlocked_until", 0L));
        assertFalse(activity.isFinishing());
        // A right PIN after failures brings the counter back to 0. The default of -1 in the read
        // tells a reset apart from a missing key.
        enter(activity, "1234");
        assertEquals(0, prefs.getInt("pin_fails_in_a_row", -1));
    }

    @Test
    public void shortPinAsksForMoreDigits() {
        ParentalLockActivity activity = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        // Two digits are too few. The length message appears, the counter is not touched and the
        // activity stays open.
        enter(activity, "12");
        assertTrue(find(activity.getWindow().getDecorView(), app.getString(R.string.parental_pin_length)) != null);
        assertEquals(0, prefs.getInt("pin_fails_in_a_row", 0));
        assertFalse(activity.isFinishing());
    }
}
