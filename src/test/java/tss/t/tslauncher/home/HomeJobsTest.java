/*
 * Robolectric tests that start MainActivity with a HOME intent on a simulated TV and check what
 * the home does: its rows and first start, launching a favourite, the parental block, adding,
 * moving and removing favourites, dropping an uninstalled app, the dock menu and how the home mode
 * is chosen. startHome installs two apps, clears the process-wide singletons, writes the
 * configured favourites into ConfigOwner's stored preferences and then starts the activity. The
 * other helpers let a test check the result: favourites() reads the saved order straight from the
 * FavAppInfo table, settle() lets background saves land, and clickable and press act on views as a
 * remote would. Preferences that outlive the per-test application are removed in the @After
 * method.
 */
package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.core.AppForegroundMonitor;
import app.core.AppHelper;
import app.core.AppListManager;
import app.core.ConfigOwner;
import app.core.DefaultAppRepository;
import app.core.DockHomeFragment;
import app.core.HomeFragment;
import app.core.MediaCardView;
import app.core.ParentalControls;
import app.core.ParentalStore;
import common.DeviceProfiles;
import common.HomeMode;
import common.PerformanceClass;
import common.SafeLaunch;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tscore.db.LauncherDB;
import tss.t.tscore.receiver.packageschange.PackagesChangedReceivers;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.parental.ParentalLockActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.main.MainActivity;

/** The home screen's jobs (issue 40), each through MainActivity started with the HOME intent as ./start does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the same activity's lifecycle later, as the add-card test does with
     * pause and resume.
     */
    private ActivityController<MainActivity> controller;

    /**
     * A TV with the apps "One" and "Two" installed, no favourites saved and the given ones
     * configured as the TV's favourites (remote config default_tv_apps); the home started and idle.
     */
    private MainActivity startHome(String... favourites) throws Exception {
        // Declares the leanback feature, matching the television qualifier in @Config.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // Fixes the memory class that ActivityManager reports at 256, so every run starts from the
        // same value.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        // The tests rely on exactly these two packages; the favourites editor's grid and the
        // uninstall test both expect Two to be present.
        Start.addApp(app, "com.example.one", "One", 0);
        Start.addApp(app, "com.example.two", "Two", 1);
        // The app list is refreshed after the installs so it already holds both packages when the
        // home first reads it.
        AppListManager.getInstance().refresh();
        // The program's singletons outlive one test's application: each test starts with its own.
        AppForegroundMonitor.appContext = null;
        DefaultAppRepository.instance = null;
        LauncherDB.instance = null;
        // Clears the cached value inside ParentalControls.lruCache by reflection, because that
        // field is not settable directly.
        ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        ParentalStore.instance = null;
        StringBuilder apps = new StringBuilder();
        // Builds the fav_apps entries with order equal to position; for ("com.example.one",
        // "com.example.two") this gives
        // {"packageName":"com.example.one","order":0},{"packageName":"com.example.two","order":1},
        // and with no arguments the array is empty.
        for (int i = 0; i < favourites.length; i++) {
            apps.append(i > 0 ? "," : "").append("{\"packageName\":\"").append(favourites[i]).append("\",\"order\":").append(i).append('}');
        }
        // commit() rather than apply() so the value is written before the activity below reads the
        // config.
        ConfigOwner.instance().stored.edit().putString("default_tv_apps", "{\"fav_apps\":[" + apps + "]}").commit();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        settle();
        return controller.get();
    }

    @After
    public void forgetWhatOutlivesTheTest() {
        ConfigOwner.instance().stored.edit().remove("default_tv_apps").commit(); // the remote config is the process's
        // Removes the parental config that the blocking test writes, so it cannot leak into a
        // later test.
        parental().prefs.edit().remove("config").commit();
        // Clears the mode stored by the dock test, so later tests see no stored mode.
        SafeLaunch.getInstance(app).context.getSharedPreferences("ts_home_mode", 0).edit().remove("mode").commit(); // so is SafeLaunch's application
    }

    /** The parental settings that the launch's check reads (the process keeps one), read afresh. */
    private ParentalStore parental() {
        // Nulling cachedConfig makes the next read go back to the preferences, so a config just
        // committed by a test is the one the launch check sees.
        ParentalStore store = ParentalControls.getInstance(app).settings;
        store.cachedConfig = null;
        return store;
    }

    private static SupportSQLiteDatabase db() {
        // Opens the repository's database through its open helper, so tests can read the saved
        // favourites with raw SQL.
        return DefaultAppRepository.getInstance().getDb().getOpenHelper().getWritableDatabase();
    }

    /** The saved favourites, in their order. */
    private static List<String> favourites() {
        List<String> packages = new ArrayList<>();
        // order is a SQL keyword, hence the backticks; try-with-resources closes the cursor even
        // if a read throws.
        try (Cursor cursor = db().query("SELECT packageName FROM FavAppInfo ORDER BY `order`")) {
            while (cursor.moveToNext()) packages.add(cursor.getString(0));
        }
        return packages;
    }

    /** Runs what the main thread and the background saves have pending. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idling the main looper and sleeping 100 ms, about a second in all. The
        // sleep lets work on other threads finish and post back, and the next idle runs what they
        // posted.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    private static void press(View view, int keyCode) {
        // A full down and up pair, as a remote key sends, then idles so any popup or focus change
        // takes effect.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MENU on the app's card in the favourites row (focused, as the remote's keys reach it), then the menu's item. */
    private void pickFromMenu(MainActivity activity, String pkg, String item) throws Exception {
        // The card is focused before MENU so the key is dispatched the way the remote's keys reach
        // it.
        View card = clickable(Start.find(activity.getWindow().getDecorView(), pkg));
        card.requestFocus();
        press(card, KeyEvent.KEYCODE_MENU);
        // The popup shown by the MENU key is read back from the application shadow; the menu item
        // is then found by its text.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Start.find(menu.getContentView(), item).performClick();
        settle();
    }

    @Test
    public void startsTheHomeWithItsRowsComponentsAndDefaults() throws Exception {
        // With no favourites the configured list is an empty array.
        MainActivity activity = startHome();
        HomeFragment rows = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        assertNotNull("the rows fragment is injected with its channel publisher", rows.publisher);
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "Favourite apps"));
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "Sign in"));
        assertTrue(ConfigOwner.instance().defaults.containsKey("default_tv_apps"));
        // No onboarding_done flag is written in these tests, and the home's first started activity
        // is expected to be the onboarding screen.
        Intent onboarding = shadowOf(activity).getNextStartedActivity();
        assertEquals("tss.t.tslauncher.permissions.OnboardingActivity", onboarding.getComponent().getClassName());
    }

    @Test
    public void aFavouriteAppsClickLaunchesItAndMakesItRecent() throws Exception {
        MainActivity activity = startHome("com.example.one");
        View card = Start.find(activity.getWindow().getDecorView(), "com.example.one"); // the label LauncherApps gives
        assertNotNull("the favourites row shows the configured favourite, saved on the first run", card);
        // Exactly the configured favourite has been saved to the database by the first run.
        assertEquals(Arrays.asList("com.example.one"), favourites());
        // Clears what the start launched, so the next started activity is the click's.
        shadowOf(activity).clearNextStartedActivities();
        clickable(card).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.one", launch.getComponent().getPackageName());
        // The launched app is expected at index 0 of the recent list.
        assertEquals("com.example.one", AppHelper.getRecentApps(app).get(0));
    }

    @Test
    public void anAppTheParentalLockBlocksShowsTheLockScreenInstead() throws Exception {
        MainActivity activity = startHome("com.example.one");
        // An enabled config that blocks com.example.one, written after the home started;
        // parental() drops the cached copy so the click's check rereads it.
        parental().prefs.edit().putString("config", "{\"enabled\":true,\"blocked\":[\"com.example.one\"]}").commit();
        // startHome nulled this monitor's context; it is set back to the application here before
        // the click.
        AppForegroundMonitor.appContext = app;
        shadowOf(activity).clearNextStartedActivities();
        clickable(Start.find(activity.getWindow().getDecorView(), "com.example.one")).performClick();
        // The lock screen is started through the application, so it is read from the application's
        // shadow, not the activity's.
        assertEquals(ParentalLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull("the app doesn't open", shadowOf(activity).getNextStartedActivity());
        // A blocked launch must not be recorded as a recent app.
        assertTrue(AppHelper.getRecentApps(app).isEmpty());
    }

    @Test
    public void theAddCardOpensTheEditorAndTheAppAddedJoinsTheRow() throws Exception {
        MainActivity activity = startHome();
        shadowOf(activity).clearNextStartedActivities();
        clickable(Start.find(activity.getWindow().getDecorView(), "Add app")).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageFavoritesActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is expected to open on the tab with index 1, passed as the extra:fav_tab
        // extra.
        assertEquals(1, editor.getIntExtra("extra:fav_tab", 0));
        ManageFavoritesActivity favourites = Robolectric.buildActivity(ManageFavoritesActivity.class, editor).setup().get();
        settle();
        ((MediaCardView) favourites.addGrid.getChildAt(1)).getCard().performClick();
        settle();
        assertEquals(Arrays.asList("com.example.two"), favourites());
        // Pausing and resuming the home is enough for the new favourite to show, without building
        // a new activity.
        controller.pause().resume();
        settle();
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "com.example.two"));
    }

    @Test
    public void movedAndRemovedAppsKeepTheirPlacesAfterARestart() throws Exception {
        MainActivity activity = startHome("com.example.one", "com.example.two");
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), favourites());
        pickFromMenu(activity, "com.example.one", "Move");
        View card = clickable(Start.find(activity.getWindow().getDecorView(), "com.example.one"));
        // In move mode, DPAD_RIGHT shifts the card one place on screen; BACK then cancels the
        // move, and the saved order is checked to be unchanged.
        press(card, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(card, KeyEvent.KEYCODE_BACK); // put back: nothing is saved
        settle();
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), favourites());
        pickFromMenu(activity, "com.example.one", "Move");
        // card still refers to com.example.one's view, now back in move mode after the second menu
        // pick.
        press(card, KeyEvent.KEYCODE_DPAD_RIGHT);
        // DPAD_CENTER confirms the move, so one and two swap places in the saved list.
        press(card, KeyEvent.KEYCODE_DPAD_CENTER);
        settle();
        assertEquals(Arrays.asList("com.example.two", "com.example.one"), favourites());
        pickFromMenu(activity, "com.example.two", "Remove from Favourites");
        assertEquals(Arrays.asList("com.example.one"), favourites());
        // A second activity on the same intent and the same database stands in for a restart.
        // default_tv_apps still lists both apps, so the missing com.example.two shows that an
        // edited list is not seeded again.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        settle();
        assertNotNull(Start.find(restarted.getWindow().getDecorView(), "com.example.one"));
        assertNull("an edited list is not seeded again", Start.find(restarted.getWindow().getDecorView(), "com.example.two"));
    }

    /** An app uninstalled while the home shows leaves the favourites row: the app list's reload tells the home. */
    @Test
    public void anAppUninstalledWhileTheHomeShowsLeavesTheFavouritesRow() throws Exception {
        MainActivity activity = startHome("com.example.one", "com.example.two");
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "com.example.two"));
        Start.removeApp(app, "com.example.two");
        // The receiver is called directly with a package-removed broadcast for the package just
        // uninstalled.
        new PackagesChangedReceivers().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.two")));
        settle();
        assertNull(Start.find(activity.getWindow().getDecorView(), "com.example.two"));
        assertNotNull(Start.find(activity.getWindow().getDecorView(), "com.example.one"));
    }

    /** The dock's menu: remove takes the app's tile out of the dock row. */
    @Test
    public void theDockMenusRemoveTakesTheTileOutOfTheDock() throws Exception {
        // Stored before startHome so the home opens in DOCK mode; the @After method removes it
        // again.
        SafeLaunch.getInstance(app).context.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "DOCK").commit();
        List<View> cards = ((DockHomeFragment) startHome().getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment)).getCardViews();
        ViewGroup dock = (ViewGroup) cards.get(cards.size() - 1); // the dock row, the home's last card
        View tile = dock.getChildAt(0); // its first app
        int tiles = dock.getChildCount();
        // A long click on the tile opens its menu, which is read back as the latest popup window.
        tile.performLongClick();
        Start.find(shadowOf(app).getLatestPopupWindow().getContentView(), "Remove from dock").performClick();
        assertNull("the tile leaves the dock", tile.getParent());
        // The dock row has exactly one child fewer than before.
        assertEquals(tiles - 1, dock.getChildCount());
    }

    /** The home's mode: the stored choice, else FULL, LITE on a low-memory device; a stored name that is no mode counts as none. */
    @Test
    public void theModeIsTheStoredChoiceOrTheDevicesDefault() {
        SafeLaunch launch = SafeLaunch.getInstance(app);
        // An unknown name is ignored: a HIGH profile resolves to FULL and a LOW one to LITE.
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "NO_SUCH_MODE").commit();
        assertEquals(HomeMode.FULL, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.HIGH, "tv")));
        assertEquals(HomeMode.LITE, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.LOW, "tv")));
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "GRID").commit();
        // A valid stored name wins over the device: GRID even on a LOW profile.
        assertEquals(HomeMode.GRID, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.LOW, "tv")));
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().remove("mode").commit(); // SafeLaunch outlives this test's application
    }
}
