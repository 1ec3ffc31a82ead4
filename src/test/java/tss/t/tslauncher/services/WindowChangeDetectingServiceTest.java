/*
 * Connects WindowChangeDetectingService as the system would, by creating it and calling
 * onServiceConnected, then feeds it window-state events and key events directly. Started
 * activities are read back one at a time from the shadow application, so each call to next
 * consumes one intent and null means nothing more was started. The tests cover taking home back
 * from another launcher, the debounce and loop pause on those redirects, the parental pin screen
 * over a blocked app, and a mapped key launching an app.
 */
package tss.t.tslauncher.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import app.core.ChannelHelper;
import app.core.ParentalControls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.parental.ParentalLockActivity;
import tss.t.tslauncher.ui.main.MainActivity;

/** The accessibility service, connected as the system connects it: home takeover, parental lock, mapped keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class WindowChangeDetectingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WindowChangeDetectingService service;

    @Before
    public void connect() {
        // The cached key mappings are static, so they are cleared before each test to make the
        // service read the mappings saved in preferences.
        ChannelHelper.cachedKeyMappings = null;
        service = Robolectric.buildService(WindowChangeDetectingService.class).create().get();
        service.onServiceConnected();
    }

    /**
     * Builds a window-state-changed event for the given package and class, as the system sends
     * when a window comes to the front.
     */
    private void window(String pkg, String cls) {
        AccessibilityEvent e = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(cls);
        service.onAccessibilityEvent(e);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anotherLauncherInFrontBringsThisHomeBack() {
        // Another launcher's package in front must start this app's MainActivity.
        window("com.google.android.tvlauncher", "com.google.android.tvlauncher.MainActivity");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void redirectsAreDebouncedAndALoopPausesThem() {
        window("com.google.android.tvlauncher", "A");
        window("com.google.android.tvlauncher", "A"); // within 600 ms
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        // Zeroing lastRedirectTime before each event steps past the debounce, so only the loop
        // guard can stop them. The first redirect plus these five make six; four of these five
        // start MainActivity and the sixth pauses.
        for (int n = 0; n < 5; n++) {
            service.lastRedirectTime = 0;
            window("com.google.android.tvlauncher", "A");
        }
        int started = 0;
        while (next() != null) started++;
        assertEquals(4, started); // the sixth in ten seconds pauses instead
        // While paused, even a redirect past the debounce starts nothing.
        service.lastRedirectTime = 0;
        window("com.google.android.tvlauncher", "A");
        assertNull(next());
    }

    @Test
    public void aBlockedAppInFrontIsCoveredByThePinScreen() throws Exception {
        Start.addApp(app, "com.example.games", "Games", 0);
        app.getSharedPreferences("ts_parental", 0).edit().putString("config", "{\"enabled\":true,\"blocked\":[\"com.example.games\"]}").commit();
        ReflectionHelpers.setField(ParentalControls.lruCache, "value", null); // the application's one, made anew
        // Connecting again happens with the blocked list already saved and the cache cleared.
        service.onServiceConnected();
        // An app not on the blocked list starts nothing; only the blocked package brings up
        // ParentalLockActivity.
        window("com.example.other", "com.example.other.MainActivity");
        assertNull(next());
        window("com.example.games", "com.example.games.MainActivity");
        assertEquals(ParentalLockActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMappedKeyRunsItsActionFromAnyApp() throws Exception {
        Start.addApp(app, "com.example.games", "Games", 0);
        app.getSharedPreferences("ts_assistant", 0).edit().putBoolean("mic_key_override", true)
                .putString("key_mappings", "{\"mappings\":[{\"id\":\"m\",\"key\":183,\"action\":{\"type\":\"app\",\"package\":\"com.example.games\"}}]}").commit();
        // The green key has no mapping, so nothing is started.
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN));
        assertNull(next());
        // The red key is consumed on both down and up, and the mapped app's package is started.
        assertEquals(true, service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_RED)));
        assertEquals(true, service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PROG_RED)));
        assertEquals("com.example.games", next().getComponent().getPackageName());
    }
}
