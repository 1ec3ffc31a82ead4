/*
 * Starts MainActivity with the HOME intent in a stored home mode and checks which home appears and
 * what its entries launch: the studio, spotlight and sidebar homes, the fallback to another mode
 * after recorded failures, the error screen, and the phone layout with its search and account
 * dialog. setUp resets the per-process SafeLaunch and ModeStore instances and installs two apps;
 * each test then writes the safe_launch and ts_home_mode preferences it needs before startHome
 * starts the activity. click and press find a view by its text, act on it by touch or by the
 * remote's center key, idle, and return the next started activity. The failure tests depend on the
 * order of writes: preferences are committed first, then the home is started, which reads them.
 */
package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.core.AppListManager;
import app.core.ErrorFragment;
import app.core.FocusController;
import app.core.HomeFragment4;
import app.core.ModeStore;
import common.HomeMode;
import common.SafeLaunch;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

/**
 * The studio, spotlight and sidebar homes, the fall back after a failed mode with its error screen,
 * and the phone layout (issue 41, jobs 6-9), each through MainActivity started with the HOME intent
 * as ./start starts it, with the mode stored in ts_home_mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class HomeFallbackPhoneTest {
    /**
     * All preferences the tests seed and read belong to this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by each startHome call; tests that start a second home first destroy the activity
     * this holds.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs before each test, so every start sees two installed apps and completed onboarding.
     */
    @Before
    public void setUp() throws Exception {
        // SafeLaunch and ModeStore keep one instance a process: let them read this test's application
        ReflectionHelpers.setStaticField(SafeLaunch.class, "instance", null);
        ReflectionHelpers.setStaticField(ModeStore.class, "instance", null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        // Installs two apps, One and Two, which the apps tab and the phone search then list.
        Start.addApp(app, "com.example.one", "One", 0);
        Start.addApp(app, "com.example.two", "Two", 1);
        // Refreshes the app list so the two apps are known before any home starts.
        AppListManager.getInstance().refresh();
        app.getSharedPreferences("ts_permissions", 0).edit().putBoolean("onboarding_done", true).commit();
    }

    /**
     * The preferences that hold failure counts per mode, the pending start, the version code and
     * the last error.
     */
    private SharedPreferences safeLaunch() {
        return app.getSharedPreferences("safe_launch", 0);
    }

    /** A TV (or, without leanback and with a touch screen, a phone) starts the home in the stored mode. */
    private MainActivity startHome(String mode, boolean tv) throws Exception {
        // On a TV the leanback feature is on and the touchscreen off; for a phone it is the other
        // way round.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, !tv);
        // A null mode stores nothing, so the home falls back to the device's own default.
        if (mode != null) app.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", mode).commit();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        // The home gets about half a second to settle before the test reads it.
        idle();
        // Drops anything the startup launched, so the helpers' getNextStartedActivity returns only
        // what the test itself started.
        shadowOf(app).clearNextStartedActivities();
        return controller.get();
    }

    /**
     * Ten rounds, each running the main looper and then sleeping 50 ms so background threads can
     * post.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View window(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A click on the view showing text, through its clickable parent; returns the activity it started. */
    private Intent click(View root, String text) throws Exception {
        // Finds the view showing the exact text under root; the assertion below names the missing
        // text when nothing matches.
        View view = Start.find(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** OK pressed on the view showing text (its focusable parent), as the remote presses it; returns the activity it started. */
    private Intent press(MainActivity activity, String text) throws Exception {
        View view = Start.find(window(activity), text);
        assertNotNull("shown: " + text, view);
        View tile = null; // the label's focusable ancestor, or the focusable beside it (a tile's frame)
        // Walks up from the label: at each level it takes the view itself if it is focusable,
        // otherwise its first focusable child, and stops at the first match.
        for (View v = view; tile == null; v = (View) v.getParent()) {
            if (v.isFocusable()) tile = v;
            for (int i = 0; tile == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).isFocusable()) tile = ((ViewGroup) v).getChildAt(i);
            }
        }
        // The key events go to whichever view holds focus, so the tile is focused first.
        tile.requestFocus();
        // A center-key down and up pair is sent through the activity, as the remote sends it, so
        // the focused tile handles the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Only explicit intents have a component; this is used only on those.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theStudioRailOpensItsAppsAllAppsSettingsLayoutSettingsAndAssistant() throws Exception {
        // The rail layout is stored before the home starts, so the studio opens with it.
        app.getSharedPreferences("ts_home_layouts", 0).edit().putString("layout_id", "rail").commit();
        MainActivity activity = startHome("STUDIO", true);
        // The studio's fragment in the main container acts as a FocusController.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof FocusController);
        assertEquals("com.android.tv.settings.MainSettings", className(press(activity, "Settings")));
        // Customize opens the layout settings and passes the current layout id as an extra.
        Intent layoutSettings = press(activity, "Customize");
        assertEquals("tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity", className(layoutSettings));
        assertEquals("rail", layoutSettings.getStringExtra("extra:studio_layout"));
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", className(press(activity, "Assistant")));
        press(activity, "Apps"); // the apps tab: the installed apps, then the all-apps tile
        // Two is the app that was installed second; pressing it launches its package.
        assertEquals("com.example.two", press(activity, "Two").getComponent().getPackageName());
        assertEquals("tss.t.tslauncher.ui.all_apps.AllAppsActivity", className(press(activity, "All apps")));
    }

    @Test
    public void spotlightsQuickActionsAndTheSidebarsEntriesOpenTheirScreens() throws Exception {
        MainActivity activity = startHome("SPOTLIGHT", true);
        // Each spotlight entry opens the settings screen at its own section, passed as
        // extra_section.
        assertEquals("look", click(window(activity), activity.getString(R.string.spotlight_nav_theme)).getStringExtra("extra_section"));
        assertEquals("home", click(window(activity), activity.getString(R.string.spotlight_nav_home_screen)).getStringExtra("extra_section"));
        assertEquals("tss.t.tslauncher.ui.manager.AppManagerActivity",
                className(click(window(activity), activity.getString(R.string.entry_nav_app_manager))));
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity",
                className(click(window(activity), activity.getString(R.string.spotlight_nav_assistant))));

        // Destroys the spotlight home before the sidebar home is started through the same
        // controller field.
        controller.pause().stop().destroy();
        activity = startHome("SIDEBAR", true);
        // a nav entry's short leading token is its collapsed icon, the rest its label
        View homeLabel = Start.find(window(activity), "Home screen");
        assertNotNull("the whole label stays beside the icon", homeLabel);
        // The account entry is found by its full text, which opens the account section.
        assertEquals("account", click(window(activity), "Account: Account").getStringExtra("extra_section"));
        assertEquals("look", click(window(activity), "Theme").getStringExtra("extra_section"));
        assertEquals("com.android.tv.settings.MainSettings", className(click(window(activity), "Settings")));
    }

    /**
     * Two failures recorded for DOCK make the home skip it on this start and open DOCK's fallback
     * instead.
     */
    @Test
    public void aModeThatFailedAtItsLastStartOpensTheNextOne() throws Exception {
        // The stored version_code is one the home treats as the current build, so the counts are
        // kept; the last test shows that version_code 1 makes them forgotten.
        safeLaunch().edit().putLong("version_code", 2612012L).putInt("failures_DOCK", 2).commit();
        MainActivity activity = startHome("DOCK", true);
        // DOCK falls back to GRID, as the assertion at the end of the crash test also checks.
        assertEquals(HomeMode.GRID, activity.getHomeMode());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof HomeFragment4);
    }

    @Test
    public void theErrorScreenShowsTheLastErrorRetriesFromTheStartAndStartsItsOtherButtons() throws Exception {
        // Both GRID and its fallback SAFE have two failures, so the chain runs GRID to SAFE to
        // ERROR; the last error text is stored for the screen to show.
        safeLaunch().edit().putLong("version_code", 2612012L).putInt("failures_GRID", 2).putInt("failures_SAFE", 2)
                .putString("last_error", "IllegalStateException: no grid").commit();
        MainActivity activity = startHome("GRID", true);
        assertEquals(HomeMode.ERROR, activity.getHomeMode());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof ErrorFragment);
        // The message is the second child of the parent of the title view.
        TextView message = (TextView) ((ViewGroup) Start.find(window(activity), "Something went wrong").getParent()).getChildAt(1);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Last error: IllegalStateException: no grid"));
        assertEquals("com.android.tv.settings.MainSettings", className(click(window(activity), "Open settings")));
        // "Choose another launcher" opens the system's home settings by action.
        assertEquals("android.settings.HOME_SETTINGS", click(window(activity), "Choose another launcher").getAction());
        click(window(activity), "Open the TV's launcher");
        // No such launcher is installed in the test's package manager, so the screen shows a toast
        // instead of starting one.
        assertEquals("The TV's own launcher was not found", ShadowToast.getTextOfLatestToast());

        // Try again clears the stored mode and the failure counts, then starts the home again.
        click(window(activity), "Try again");
        assertNull("the stored mode is cleared", app.getSharedPreferences("ts_home_mode", 0).getString("mode", null));
        assertEquals(0, safeLaunch().getInt("failures_GRID", 0));
        MainActivity restarted = controller.get();
        // With no mode stored, the home restarts in FULL.
        assertEquals("the home starts again from the device's own mode", HomeMode.FULL, restarted.getHomeMode());
    }

    /** A crash of the last start counts one failure; a second skips the mode; another exit or a new build counts none. */
    @Test
    public void crashedStartsCountAndOtherExitsOrANewBuildDoNot() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        long now = System.currentTimeMillis();
        // A start in GRID is recorded as pending at now, with one failure already counted.
        safeLaunch().edit().putLong("version_code", 2612012L).putString("pending_mode", "GRID").putLong("pending_at", now)
                .putInt("failures_GRID", 1).commit();
        // A crash exit of this process, timed after the pending start, is recorded.
        shadowOf(am).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setProcessName(app.getPackageName())
                .setReason(ApplicationExitInfo.REASON_CRASH).setTimestamp(now + 10).build());
        // The crash counts as the second GRID failure, so GRID is skipped for its fallback, SAFE.
        assertEquals(HomeMode.SAFE, startHome("GRID", true).getHomeMode());
        assertEquals(2, safeLaunch().getInt("failures_GRID", 0));
        controller.pause().stop().destroy();

        // Resetting the instance makes SafeLaunch read the preferences cleared and rewritten next,
        // instead of any state it kept in memory.
        ReflectionHelpers.setStaticField(SafeLaunch.class, "instance", null);
        safeLaunch().edit().clear().putLong("version_code", 2612012L).putString("pending_mode", "KIDS").putLong("pending_at", now + 20)
                .putInt("failures_KIDS", 1).commit();
        // A user-requested exit after the KIDS start does not count as a failure, so KIDS, with
        // only one recorded failure, still opens.
        shadowOf(am).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setProcessName(app.getPackageName())
                .setReason(ApplicationExitInfo.REASON_USER_REQUESTED).setTimestamp(now + 30).build());
        assertEquals("a user's exit is no failure", HomeMode.KIDS, startHome("KIDS", true).getHomeMode());
        controller.pause().stop().destroy();

        // version_code 1 differs from the stored build's value, so the five KIDS failures are
        // dropped and KIDS opens.
        safeLaunch().edit().clear().putLong("version_code", 1L).putInt("failures_KIDS", 5).commit();
        assertEquals("a new build forgets the failures", HomeMode.KIDS, startHome("KIDS", true).getHomeMode());
        // Each mode falls back one step: FULL to LITE, SAFE to ERROR, DOCK to GRID.
        assertEquals(HomeMode.LITE, HomeMode.FULL.fallback());
        assertEquals(HomeMode.ERROR, HomeMode.SAFE.fallback());
        assertEquals(HomeMode.GRID, HomeMode.DOCK.fallback());
    }

    @Test
    public void thePhoneLayoutSearchesItsAppsOpensSettingsAndTheAccountDialog() throws Exception {
        // No leanback and a touchscreen select the phone layout, whose search bar
        // getLauncherSearch exposes.
        MainActivity activity = startHome(null, false);
        assertNotNull("the phone layout", activity.getLauncherSearch());
        EditText search = activity.getLauncherSearch().searchField;
        // "tw" matches only Two, so One is filtered out.
        search.setText("tw");
        idle();
        assertNull(Start.find(window(activity), "One"));
        assertNotNull(Start.find(window(activity), "Two"));
        search.setText("");
        idle();
        assertNotNull("an empty query shows all", Start.find(window(activity), "One"));

        ArrayList<View> found = new ArrayList<>();
        // The personalize entry is found by its content description, not by its shown text.
        window(activity).findViewsWithText(found, activity.getString(R.string.personalize_settings_title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertEquals("android.settings.HOME_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // the account chip: its dialog signs in with a device code (the stand-in server approves it on a later poll)
        activity.getLauncherSearch().accountChip.performClick();
        // Each round sleeps 250 ms of real time and advances the looper by one second; it stops at
        // the first toast or after 60 rounds.
        for (int s = 0; s < 60 && ShadowToast.getTextOfLatestToast() == null; s++) { // up to 15 s of real time for the server on a busy machine
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        idle();
        assertEquals("Signed in as Viewer 1 (viewer1@example.com)", ShadowToast.getTextOfLatestToast());
        View account = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Start.find(account, "viewer1@example.com"));
        // Plans opens its own dialog, which then becomes the latest one.
        click(account, "Plans");
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans.isShowing());
        assertNotNull("nothing is paid", Start.find(plans.getWindow().getDecorView(), "Current plan: FREE"));
    }

    /** The search ignores case and accents on both sides; spaces alone are an empty query. */
    @Test
    public void thePhoneSearchIgnoresCaseAndAccentsAndBlankQueriesShowAll() throws Exception {
        // A third app whose name has an accented letter is installed before the home starts.
        Start.addApp(app, "com.example.cafe", "Café Bar", 2);
        MainActivity activity = startHome(null, false);
        // "CAFE" matches "Café Bar" despite the different case and the missing accent, and it
        // leaves One out.
        activity.getLauncherSearch().searchField.setText("CAFE");
        idle();
        assertNotNull(Start.find(window(activity), "Café Bar"));
        assertNull(Start.find(window(activity), "One"));
        // A query of only spaces is treated as empty, so every app shows again.
        activity.getLauncherSearch().searchField.setText("   ");
        idle();
        assertNotNull(Start.find(window(activity), "One"));
        assertNotNull(Start.find(window(activity), "Café Bar"));
    }
}
