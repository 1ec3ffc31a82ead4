/*
 * Calls the launcher's broadcast receivers directly, or sends system broadcasts through the
 * application, and checks what each one changes. settle polls a condition up to 100 times, 20 ms
 * apart (about 2 s), idling the main looper, because the effects arrive after the call returns.
 * Several tests first reset process-wide singletons such as UpdateManager2, DeviceIdentifier and
 * the parental store: Robolectric gives each test a new application, but static state lives on.
 * The home-screen tests mark the device as a leanback TV with a 256 MB memory class, configure
 * StandInServer and start MainActivity as the home before any broadcast.
 */
package tss.t.tslauncher.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import app.core.AppForegroundMonitor;
import app.core.AppListManager;
import app.core.DeviceIdentifier;
import app.core.LocationSetup;
import app.core.Mapper;
import app.core.ParentalControls;
import app.core.ParentalStore;
import app.core.UpdateManager2;
import core.InstallTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tscore.receiver.BootReceiver;
import tss.t.tscore.receiver.packageschange.PackagesChangedReceivers;
import tss.t.tslauncher.Start;

/** The manifest's receivers: boot, package changes, date and time; the screen's on and off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bootLoadsTheUpdateConfigOfTheRemoteConfig() throws Exception {
        // The stored update config has spaces around it, and the assertion expects it trimmed to
        // {"size":3}.
        app.getSharedPreferences("ts_remote_config", 0).edit().putString("rindo_update", " {\"size\":3} ").commit();
        // This is the default preferences file, the package name plus _preferences, where boot
        // saves the config under extra:key_last_update_config.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        UpdateManager2.instance = null; // process-wide, made anew for this application
        DeviceIdentifier.instance = null;
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(() -> prefs.contains("extra:key_last_update_config"));
        assertEquals("{\"size\":3}", prefs.getString("extra:key_last_update_config", null));
    }

    private static java.util.List<String> packages() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the AppListManager singleton's current apps and keeps only their package names.
        for (AppInfoDTO dto : AppListManager.getInstance().getApps()) names.add(dto.getPackageName());
        return names;
    }

    @Test
    public void anAddedAppJoinsTheAppList() throws Exception {
        // The package is installed before the ADDED intent for package:com.example.games arrives,
        // and the list fills later, hence the wait.
        Start.addApp(app, "com.example.games", "Games", 0);
        new PackagesChangedReceivers().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")));
        settle(() -> packages().contains("com.example.games"));
        assertTrue(packages().toString(), packages().contains("com.example.games"));
    }

    @Test
    public void anInstallCompletedFromATrackedDownloadRunsItsCallback() {
        String url = "https://example.com/apps/games.apk";
        String[] got = new String[1];
        InstallTracker.instance = new InstallTracker(7);
        // callbacksByUrl.get() returns the map from download URL to callback; the lambda stores
        // whatever value it is given in got[0].
        InstallTracker.instance.callbacksByUrl.get().put(url, (Mapper) done -> got[0] = (String) done);
        // The install-complete action carries the URL in extra:download_url. The assertion follows
        // with no wait, so the receiver must run the callback during onReceive.
        new PackagesChangedReceivers().onReceive(app, new Intent("tss.t.action.INSTALL_COMPLETE").putExtra("extra:download_url", url));
        assertEquals(url, got[0]);
    }

    @Test
    public void dateTimeChangesShowTheClockAndDateOnTheHome() throws Exception {
        // FEATURE_LEANBACK marks the device as a TV, and the memory class is set, before the home
        // activity is built.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        standin.StandInServer.configure(app);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, tss.t.tslauncher.ui.main.MainActivity.class);
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(tss.t.tslauncher.ui.main.MainActivity.class, home).setup().get();
        // The clock view can appear after setup, so the test waits for it.
        settle(() -> activity.findViewById(tss.t.tslauncher.tv.R.id.tv_time) != null);
        TextView clock = activity.findViewById(tss.t.tslauncher.tv.R.id.tv_time), date = activity.findViewById(tss.t.tslauncher.tv.R.id.tv_date);
        // With clock_24h off, a time-change broadcast must give hours, minutes and a marker, for
        // example 9:05 PM. The date must be non-empty text without a colon.
        app.getSharedPreferences("ts_home_settings", 0).edit().putBoolean("clock_24h", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d \\S+"));
        assertFalse(date.getText().toString(), date.getText().toString().isEmpty() || date.getText().toString().contains(":"));
        // With clock_24h on, a time-zone change must give two-digit hours and minutes, for example
        // 21:05.
        app.getSharedPreferences("ts_home_settings", 0).edit().putBoolean("clock_24h", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the given
     * text, ignoring case.
     */
    private static boolean shows(android.app.Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void anAppInstalledWhileTheGridHomeShowsJoinsItsGrid() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        standin.StandInServer.configure(app);
        // Onboarding is marked done so that it is not shown, and GRID picks the grid home.
        app.getSharedPreferences("ts_permissions", 0).edit().putBoolean("onboarding_done", true).commit();
        app.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "GRID").commit();
        Start.addApp(app, "com.example.one", "One", 0);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, tss.t.tslauncher.ui.main.MainActivity.class);
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(tss.t.tslauncher.ui.main.MainActivity.class, home).setup().get();
        settle(() -> shows(activity, "One")); // the grid as the home's resume loaded it
        // The second app is installed, then the ADDED broadcast goes through the application so
        // that registered receivers get it.
        Start.addApp(app, "com.example.games", "Games", 1);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")));
        // Each round advances the main looper by 100 ms. With the 400 ms wait after the last
        // change, several rounds pass before Games appears.
        for (int i = 0; i < 100 && !shows(activity, "Games"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the notifier hands changes on 400 ms after the last
        }
        // The result is taken before the cleanup, so the mode is cleared even when the check
        // fails.
        boolean both = shows(activity, "One") && shows(activity, "Games");
        app.getSharedPreferences("ts_home_mode", 0).edit().clear().commit(); // ModeStore keeps these preferences for the process
        assertTrue(both);
    }

    @Test
    public void theScreensOnAndOffReachTheParentalLockTheWifiLockAndTheScreensaver() {
        ParentalStore.instance = null; // the store and the controls are kept for the process
        org.robolectric.util.ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        // The parental config is enabled with manual_lock set, and keep_screen_on is saved before
        // the monitor starts.
        app.getSharedPreferences("ts_parental", 0).edit().putString("config", "{\"enabled\":true}").putBoolean("manual_lock", true).commit();
        app.getSharedPreferences("ts_screensaver", 0).edit().putBoolean("keep_screen_on", true).commit();
        AppForegroundMonitor.INSTANCE.init(app); // as the accessibility service starts it
        // Screen on starts ParentalLockActivity and acquires LocationSetup.wifiLock.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tss.t.tslauncher.parental.ParentalLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocationSetup.wifiLock.isHeld());
        // Screen off starts ScreensaverActivity and releases the same Wi-Fi lock.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tss.t.tslauncher.screensaver.ScreensaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LocationSetup.wifiLock.isHeld());
    }
}
