/*
 * Calls SleepTimerReceiver.onReceive directly with the warn and off actions. The timer state is
 * kept as "end_at" and "warned" in the "ts_sleep_timer" preferences. With time left, a warning
 * toast shows once and an alarm is scheduled. At the end, "end_at" is removed and the
 * Somnambulator activity is started. With no "end_at", neither happens.
 */
package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.tv.R;

/** The sleep timer's alarm: warn once near the end, re-arm while time is left, turn the screen off at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class SleepTimerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ts_sleep_timer", 0);

    private void fire(String action) {
        // The action name is built from the "tss.t.tslauncher." prefix, for example
        // "tss.t.tslauncher.SLEEP_TIMER_WARN".
        new SleepTimerReceiver().onReceive(app, new Intent("tss.t.tslauncher." + action));
    }

    @Test
    public void warnsOnceAndReArmsWhileTimeIsLeft() {
        // The end time is set 30 s ahead, so time remains when both alarms fire.
        prefs.edit().putLong("end_at", System.currentTimeMillis() + 30_000L).commit();
        fire("SLEEP_TIMER_WARN");
        assertEquals(app.getString(R.string.assistant_sleep_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("warned", false));
        // An alarm is scheduled again because time is left.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        fire("SLEEP_TIMER_OFF");
        // The count is still 1 after the off action fires early, so no second warning is shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void endTurnsTheScreenOffAndClearsTheTimer() {
        // The end time is 1 ms in the past, and "warned" is true, so the off action takes the end
        // path.
        prefs.edit().putLong("end_at", System.currentTimeMillis() - 1L).putBoolean("warned", true).commit();
        fire("SLEEP_TIMER_OFF");
        assertFalse(prefs.contains("end_at"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.systemui.Somnambulator", started.getComponent().getClassName());
    }

    @Test
    public void noTimerDoesNothing() {
        // Nothing is stored in the preferences, so there is no "end_at" to act on.
        fire("SLEEP_TIMER_OFF");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
