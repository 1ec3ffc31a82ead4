/*
 * Drives MainActivity as a TV home under Robolectric and checks what the status bar shows, where
 * each of its buttons leads, how remote keys and key mappings are handled, and how launcher
 * commands sent as new intents act. Each test first calls startHome with preference triples, which
 * are written before the activity is built so the home reads them on creation. Started activities
 * are read one at a time from the shadow's queue, and startHome empties that queue so each
 * assertion sees only intents caused by the test's own clicks, keys or intents. idle and press run
 * the main looper between steps so posted work completes before anything is checked.
 */
package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.core.AppListManager;
import app.core.HomeSettings;
import app.core.UpdateManager2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

/** The home's status bar, remote keys and launcher commands (issue 40, jobs 9-11), through MainActivity as ./start starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class StatusBarKeysTest {
    /**
     * The Robolectric application whose package manager, activity manager and preferences both
     * startHome and the assertions use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startHome; the launcher-command test uses it to deliver new intents to the running
     * home.
     */
    private ActivityController<MainActivity> controller;

    /** A TV with "Games" installed, past onboarding, the preferences given as file, key, value; the home started and idle. */
    private MainActivity startHome(Object... prefs) throws Exception {
        // The shadowed device is made a leanback TV with a 256 MB memory class before the activity
        // is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        Start.addApp(app, "com.example.games", "Games", 0);
        // The list is refreshed after Games is added, so the installed app is in it when the home
        // builds its rows.
        AppListManager.getInstance().refresh();
        // Onboarding is marked done so each test begins at the home itself.
        app.getSharedPreferences("ts_permissions", 0).edit().putBoolean("onboarding_done", true).commit();
        // prefs is read in triples of file, key, value: a Boolean value is stored as a boolean and
        // any other value is cast to String. A length that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException. For example, "ts_assistant", "long_ok_assistant", true
        // writes a boolean into the ts_assistant file.
        for (int i = 0; i < prefs.length; i += 3) {
            android.content.SharedPreferences.Editor e = app.getSharedPreferences((String) prefs[i], 0).edit();
            if (prefs[i + 2] instanceof Boolean) e.putBoolean((String) prefs[i + 1], (Boolean) prefs[i + 2]);
            else e.putString((String) prefs[i + 1], (String) prefs[i + 2]);
            // commit writes synchronously, so every value is stored before the activity is built.
            e.commit();
        }
        // Leaving touch mode lets views hold D-pad focus, which the focus search from the first
        // row and the OK-key tests rely on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        // setup runs the activity through create, start and resume, with the intent of a home
        // launch.
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        idle();
        // Drops whatever the home started while starting, so each later getNextStartedActivity
        // sees only what the test caused.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller.get();
    }

    /**
     * Ten rounds of a main-looper idle and a 100 ms sleep, about one second in all, so work from
     * other threads can post back and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Clicks the view with the given id and returns the next queued started intent, or null if the
     * click started nothing.
     */
    private static Intent clicked(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Dispatches the events in order through the activity, then idles the main looper once so
     * posted key handling runs.
     */
    private static void press(MainActivity activity, KeyEvent... events) {
        for (KeyEvent e : events) activity.dispatchKeyEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStatusBarShowsTheTimeAndAccountAndItsButtonsOpenWhatTheyName() throws Exception {
        UpdateManager2.instance = null; // the process keeps the update loader: this test's application reads its own config
        String timeAtStart = HomeSettings.formatClockTime(app); // the clock may turn a minute while the home starts
        MainActivity activity = startHome("ts_remote_config", "rindo_update", "{\"size\":3}");
        // Up to 30 more idle rounds, about 30 seconds, wait for the update button that the
        // rindo_update config makes visible.
        for (int i = 0; i < 30 && activity.findViewById(R.id.btn_update).getVisibility() != View.VISIBLE; i++) idle();
        String time = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
        // Either the clock text read before startup or the current one passes.
        assertTrue(time, time.equals(timeAtStart) || time.equals(HomeSettings.formatClockTime(activity)));
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.account_label)).getText().toString());
        assertEquals("the loaded update config shows the update button", View.VISIBLE, activity.findViewById(R.id.btn_update).getVisibility());
        // UP from the first row reaches the bar
        View row = activity.getWindow().getDecorView().findFocus();
        // The view that focusSearch finds above the focused row must be the account chip.
        row.focusSearch(View.FOCUS_UP).requestFocus();
        assertEquals(R.id.account_chip, activity.getWindow().getDecorView().findFocus().getId());

        // Each clicked call takes one intent off the queue, so every button is paired with the
        // intent its own click started.
        assertEquals("account", clicked(activity, R.id.account_chip).getStringExtra("extra_section"));
        assertEquals("com.android.tv.settings.MainSettings", clicked(activity, R.id.ic_home_settings).getComponent().getClassName());
        assertEquals("android.settings.WIFI_SETTINGS", clicked(activity, R.id.ic_wifi).getAction());
        assertEquals("android.settings.BLUETOOTH_SETTINGS", clicked(activity, R.id.ic_bluetooth).getAction());
        assertEquals(0, clicked(activity, R.id.ic_edit_home_row).getIntExtra("extra:fav_tab", -1));
        assertEquals("home", clicked(activity, R.id.weather_button).getStringExtra("extra_section"));
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", clicked(activity, R.id.ic_voice).getComponent().getClassName());
        // A long click on the voice icon must also open the assistant.
        activity.findViewById(R.id.ic_voice).performLongClick();
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tss.t.tslauncher.notifications.NotificationPanelActivity", clicked(activity, R.id.ts_notifications_button).getComponent().getClassName());
        assertEquals("tss.t.tslauncher.permissions.PermissionCenterActivity", clicked(activity, R.id.ts_permissions_button).getComponent().getClassName());

        // Set as default records MainActivity as a preferred activity, read back from the package
        // manager for the app's own package.
        activity.findViewById(R.id.btn_set_to_default).performClick();
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        app.getPackageManager().getPreferredActivities(filters, homes, app.getPackageName());
        assertEquals(new ComponentName(app, MainActivity.class), homes.get(0));
    }

    @Test
    public void mappedKeysRunTheirActionsLongOkOpensTheAssistantAndBackStays() throws Exception {
        // Key 183 is KeyEvent.KEYCODE_PROG_RED, so mapping m1 makes the red key launch
        // com.example.games; long_ok_assistant turns on the assistant for a long OK press.
        MainActivity activity = startHome(
                "ts_assistant", "key_mappings", "{\"mappings\":[{\"id\":\"m1\",\"key\":183,\"action\":{\"type\":\"app\",\"package\":\"com.example.games\"}}]}",
                "ts_assistant", "long_ok_assistant", true);
        press(activity, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_RED), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PROG_RED));
        assertEquals("com.example.games", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // The settings key opens the TV settings screen with no mapping set for it.
        press(activity, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SETTINGS), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SETTINGS));
        assertEquals("com.android.tv.settings.MainSettings", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A DOWN, then a repeated DOWN with repeat count 1 and FLAG_LONG_PRESS, then an UP mimic
        // holding OK on a remote.
        press(activity, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER),
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS),
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull("the press that opened the assistant doesn't also click the focused card", shadowOf(activity).getNextStartedActivity());

        // BACK on the home must not finish it.
        press(activity, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLongOkWithoutTheSettingIsAPlainClick() throws Exception {
        // With no preferences given, long_ok_assistant is unset.
        MainActivity activity = startHome();
        press(activity, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER),
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS),
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Passes when nothing started or when something other than the assistant started, such as
        // the focused card.
        assertFalse(next != null && "tss.t.tslauncher.assistant.AssistantActivity".equals(next.getComponent().getClassName()));
    }

    @Test
    public void launcherCommandsOpenTheWallpaperStoreClearRamAndRestartTheHome() throws Exception {
        MainActivity activity = startHome();
        // controller.newIntent hands the intent to the running home's onNewIntent, as a repeat
        // launch would.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("extra_launcher_command", "open_wallpaper"));
        assertEquals("tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An unknown command starts nothing and leaves the home running.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("extra_launcher_command", "no_such_command"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("extra_launcher_command", "clear_ram"));
        // The half-second sleep and the idle rounds give clear_ram time to run and post its result
        // back.
        Thread.sleep(500);
        idle();
        // The shadow's background package is the last one passed to killBackgroundProcesses, so
        // Games was among those cleared; the home then finishes.
        assertEquals("com.example.games", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertTrue(activity.isFinishing());

        // Even after finishing, the reload extra makes the home start a new MainActivity carrying
        // the home category.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("extra_reload_home", true));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_HOME));
    }
}
