/*
 * Robolectric tests that start MainActivity in each home mode other than the full one (LITE, GRID,
 * SAFE, KIDS, MODES, TABS, DOCK, DESKTOP, SHELF, CINEMA, SPOTLIGHT) and check the Intent that each
 * button, tile or card starts. setUp resets the process-wide mode stores and parental state by
 * reflection. startHome installs the given packages with labels made by label(), can save the
 * first one as a favourite, marks onboarding done and stores the mode before building the
 * activity. It also clears the activities started on the way, so click() returns only the Intent
 * its own click started. The PIN tests store a PBKDF2 hash the way the parental store keeps it and
 * type digits into ParentalLockActivity with enter().
 */
package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.core.AppListManager;
import app.core.BooleanHolder;
import app.core.Callback6;
import app.core.ChannelRecommendationCoroutine;
import app.core.ConfigOwner;
import app.core.ConnectivityMonitor;
import app.core.Coroutines;
import app.core.DefaultAppRepository;
import app.core.HomeFragment;
import app.core.HomeSettings;
import app.core.ModeStore;
import app.core.PairMapper;
import app.core.ParentalControls;
import app.core.ParentalLockOverlay;
import app.core.ParentalStore;
import app.core.RowOptions;
import common.SafeLaunch;
import java.io.File;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.parental.ParentalLockActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

/** The home modes other than the full home (issue 41, jobs 1-5): MainActivity opens the mode stored in ts_home_mode, as ./start does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class HomeModesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The first app is saved in the favourites before the home starts. */
    private boolean favourite;
    /**
     * Held so a test can drive the started activity through stop and restart, as the Wi-Fi test
     * does.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // the mode stores and the parental lock are kept for the process; each test has an application of its own
        ReflectionHelpers.setStaticField(SafeLaunch.class, "instance", null);
        ReflectionHelpers.setStaticField(ModeStore.class, "instance", null);
        ParentalStore.instance = null;
        ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        // Both overlay states are static and would otherwise carry one test's lock or PIN setup
        // into the next.
        ParentalLockOverlay.lockState = null;
        ParentalLockOverlay.pinSetupState = null;
    }

    /** A TV with the apps installed, the mode and the other preferences stored; the home started and idle. */
    private MainActivity startHome(String mode, String... packages) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        // Each package gets a label from label() and its position n as the last argument of
        // Start.addApp.
        for (int n = 0; n < packages.length; n++) Start.addApp(app, packages[n], label(packages[n]), n);
        AppListManager.getInstance().refresh();
        // Written straight into FavAppInfo with order 0; this needs at least one package in the
        // call.
        if (favourite) {
            DefaultAppRepository.getInstance().getDb().getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO FavAppInfo (packageName, `order`) VALUES (?, ?)", new Object[] {packages[0], 0});
        }
        // Onboarding is marked done so the home opens without it; anything started anyway is
        // cleared below.
        app.getSharedPreferences("ts_permissions", 0).edit().putBoolean("onboarding_done", true).commit();
        app.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", mode).commit();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        // The mode and preferences above are committed before the activity is built, so its first
        // start already reads them.
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity activity = controller.get();
        idle();
        // Drops whatever the start launched, so click() sees only what its own click started.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** "com.example.one" is "One". */
    private static String label(String pkg) {
        // The text after the last dot, capitalised: "com.example.appa" gives "appa" and then
        // "Appa". A package that ends in a dot leaves an empty string, and charAt(0) throws on it.
        String last = pkg.substring(pkg.lastIndexOf('.') + 1);
        return Character.toUpperCase(last.charAt(0)) + last.substring(1);
    }

    private static void idle() throws InterruptedException {
        // Fifteen rounds that advance the main looper by 50 ms and sleep 50 ms of real time, so
        // both delayed posts and work on other threads get to run; the final idle runs what was
        // posted during the last sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(View view) throws InterruptedException {
        assertNotNull(view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
        // Returns null when the click started no activity, which the MODES test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    private static View text(MainActivity activity, String text) {
        return Start.find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void liteTilesAndButtonsStartTheirIntents() throws Exception {
        // The bluetooth button is turned on in the home settings, so the ic_bluetooth view exists
        // to be clicked below.
        app.getSharedPreferences("ts_home_settings", 0).edit().putBoolean("show_bluetooth", true).commit();
        favourite = true;
        MainActivity activity = startHome("LITE", "com.example.one");
        // The first tv_app_name view found is the favourite's tile in the app row.
        assertEquals("the favourite in the app row", "com.example.one", click(activity.findViewById(R.id.tv_app_name)).getComponent().getPackageName());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(activity.findViewById(R.id.ic_wifi)).getAction());
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", click(activity.findViewById(R.id.ic_voice)).getComponent().getClassName());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, click(activity.findViewById(R.id.ic_bluetooth)).getAction());
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, click(activity.findViewById(R.id.ic_info)).getAction());
        assertEquals(Settings.ACTION_DATE_SETTINGS, click(activity.findViewById(R.id.tv_time)).getAction());
        assertEquals("com.android.tv.settings", click(activity.findViewById(R.id.ic_settings)).getComponent().getPackageName());
        assertEquals("look", click(activity.findViewById(R.id.ic_port)).getStringExtra("extra_section"));
        assertEquals(Settings.ACTION_HOME_SETTINGS, click(activity.findViewById(R.id.btn_set_to_default)).getAction());
        // the lunar line as the time receiver writes it, not the date object
        assertEquals(HomeSettings.getLunarDate(app), ((TextView) activity.findViewById(R.id.tv_vn_date)).getText().toString());
    }

    @Test
    public void liteSavesTheConfiguredFavouritesOnAFirstRun() throws Exception {
        DefaultAppRepository.instance = null; // the program's singletons outlive one test's application: no favourites saved
        tss.t.tscore.db.LauncherDB.instance = null;
        SharedPreferences config = ConfigOwner.instance().stored; // the remote config is the process's
        // Two of the three installed apps are configured. The row's count of 2 shows that only the
        // configured ones are saved, and its first tile is com.example.two.
        config.edit().putString("default_tv_apps", "{\"fav_apps\":[{\"packageName\":\"com.example.two\",\"order\":0},"
                + "{\"packageName\":\"com.example.three\",\"order\":1}]}").commit();
        try {
            MainActivity activity = startHome("LITE", "com.example.one", "com.example.two", "com.example.three");
            assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals("com.example.two", click(activity.findViewById(R.id.tv_app_name)).getComponent().getPackageName());
        } finally {
            config.edit().remove("default_tv_apps").commit();
        }
    }

    /** A card bound and then attached keeps the poster it loads (tv.json's Paper Planes given poster art). */
    @Test
    public void liteContinueWatchingCardShowsItsPoster() throws Exception {
        // Granted so the home can read the TV provider registered below.
        shadowOf(app).grantPermissions("android.permission.READ_TV_LISTINGS");
        // Registers a TV provider loaded from tv.json through Robolectric's content resolver
        // shadow.
        standin.TvProvider.register(app, ShadowContentResolver::registerProviderInternal, new File("stubs/standin/data/tv.json"));
        ContentValues art = new ContentValues();
        art.put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, Uri.fromFile(new File("stubs/standin/data/assets/feed/clip-ocean.webp")).toString());
        // With no selection, the update gives every watch-next program this poster URI.
        app.getContentResolver().update(TvContract.WatchNextPrograms.CONTENT_URI, art, null, null);
        MainActivity activity = startHome("LITE", "com.example.tv.movies");
        // the card's title sits under its frame, whose rounded region holds the gradient thumb and then the poster
        ViewGroup card = (ViewGroup) ((ViewGroup) text(activity, "Paper Planes").getParent()).getChildAt(0);
        ImageView poster = (ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(1);
        // Up to twenty further idle rounds, stopping as soon as the poster has a drawable.
        for (int i = 0; i < 20 && poster.getDrawable() == null; i++) idle();
        assertNotNull(poster.getDrawable());
    }

    /** The home left and shown again without a new view (stopped, then started) still redraws its Wi-Fi icon when the network goes. */
    @Test
    public void liteWifiIconFollowsTheNetworkAfterTheHomeComesBack() throws Exception {
        ReflectionHelpers.setStaticField(ConnectivityMonitor.class, "instance", null); // kept for the process, with an earlier test's application
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork()); // validated, as ./start has it
        // Gives the active network internet and validated capabilities, so the home starts online.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainActivity activity = startHome("LITE", "com.example.one");
        // The same activity instance is stopped and restarted without a new view, which is the
        // case the Wi-Fi icon must survive.
        controller.pause().stop().restart().resume();
        idle();
        // Drops the active network, then asks the monitor to refresh so the home hears of the
        // change.
        shadowOf(cm).setActiveNetworkInfo(null);
        ConnectivityMonitor.getInstance().refresh();
        idle();
        ImageView wifi = activity.findViewById(R.id.ic_wifi);
        // The icon is checked through the resource its drawable was created from.
        assertEquals(R.drawable.ic_wifi_no_connect, shadowOf(wifi.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gridShowsTheClockButtonsAndLaunchesAnApp() throws Exception {
        MainActivity activity = startHome("GRID", "com.example.one", "com.example.two");
        assertEquals("tss.t.tslauncher.assistant.AssistantActivity", click(text(activity, "Assistant")).getComponent().getClassName());
        assertEquals("home", click(text(activity, "Personalize")).getStringExtra("extra_section"));
        // Launching an app tile also carries the leanback launcher category.
        Intent launch = click(text(activity, "Two"));
        assertEquals("com.example.two", launch.getComponent().getPackageName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
    }

    @Test
    public void gridChannelRowsComeBackToTheMainThreadAfterTheirLoad() throws Exception {
        MainActivity activity = startHome("GRID", "com.example.one");
        // A one-element array so the lambda can record the thread that delivers the rows.
        Thread[] bound = new Thread[1];
        // The callback passed as the coroutine's rows callback; it only records the thread it runs
        // on.
        PairMapper onRows = (rows, permitted) -> bound[0] = Thread.currentThread();
        // launched as the channel rows launch their load, which runs on the IO dispatcher
        Coroutines.launch(Coroutines.lifecycleScope(activity), null, 0, new ChannelRecommendationCoroutine(
                new RowOptions(224, 40, 0, null, 3, 0.0F, 520952), false, activity, new BooleanHolder(), new Callback6(), onRows, null), 3);
        // Up to forty idle rounds, stopping once the callback has run.
        for (int i = 0; i < 40 && bound[0] == null; i++) idle();
        // The rows must reach the callback on the main thread.
        assertEquals(Looper.getMainLooper().getThread(), bound[0]);
    }

    @Test
    public void safeBannerLeadsBackToTheFullHome() throws Exception {
        MainActivity activity = startHome("SAFE", "com.example.one");
        assertNotNull(text(activity, app.getString(R.string.home_safe_mode_notice)));
        click(text(activity, app.getString(R.string.home_safe_retry_full)));
        // After the retry, the main fragment is expected to be the full home's HomeFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof HomeFragment);
    }

    /** The PIN 1234 as the parental store keeps it: a salted PBKDF2 hash. */
    private void storePin() throws Exception {
        // The salt's bytes, then a PBKDF2WithHmacSHA256 hash of the PIN with 20,000 iterations and
        // a 256-bit key. Both are stored base64 without line wraps under pin_salt and pin_hash.
        byte[] salt = "0123456789abcdef".getBytes("UTF-8");
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec("1234".toCharArray(), salt, 20_000, 256)).getEncoded();
        app.getSharedPreferences("ts_parental", 0).edit().putString("pin_salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                .putString("pin_hash", Base64.encodeToString(hash, Base64.NO_WRAP)).commit();
    }

    private static void enter(ParentalLockActivity lock, String pin) {
        for (char c : pin.toCharArray()) {
            // Digit key codes are consecutive, so '7' maps to KEYCODE_0 + 7, which is KEYCODE_7;
            // only the characters 0 to 9 map to keys.
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        // The PIN is only checked when OK is clicked.
        Start.find(lock.getWindow().getDecorView(), "OK").performClick();
    }

    @Test
    public void kidsPagesSixTilesAndTheLockReturnsToTheFullHomeWithTheRightPin() throws Exception {
        storePin();
        StringBuilder kids = new StringBuilder();
        String[] apps = new String[7];
        // Seven packages, com.example.appa to com.example.appg (labels Appa to Appg), listed as
        // the kids apps, one more than the six tiles a page shows.
        for (int i = 0; i < 7; i++) {
            apps[i] = "com.example.app" + (char) ('a' + i);
            kids.append(i > 0 ? "," : "").append('"').append(apps[i]).append('"');
        }
        app.getSharedPreferences("ts_parental", 0).edit().putString("config", "{\"kids\":[" + kids + "]}").commit();
        MainActivity activity = startHome("KIDS", apps);
        assertNotNull(text(activity, "Appa"));
        assertNotNull(text(activity, "Appf"));
        assertNull("the seventh app is on the second page", text(activity, "Appg"));

        Intent pin = click(text(activity, "\uD83D\uDD12")); // the lock button
        assertEquals(ParentalLockActivity.class.getName(), pin.getComponent().getClassName());
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class, pin).setup().get();
        SharedPreferences mode = app.getSharedPreferences("ts_home_mode", 0);
        // After a wrong PIN, no activity starts and the stored mode stays KIDS.
        enter(lock, "9999"); // a wrong PIN keeps the kids home
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("KIDS", mode.getString("mode", null));
        // The right PIN restarts MainActivity with extra_reload_home and rewrites the stored mode
        // to FULL.
        enter(lock, "1234");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_reload_home", false));
        assertEquals("FULL", mode.getString("mode", null));
    }

    @Test
    public void kidsSettingsOpenOnlyBehindThePin() throws Exception {
        storePin();
        MainActivity activity = startHome("KIDS", "com.example.one"); // no kids apps: the empty card with its settings button
        Intent pin = click(text(activity, app.getString(R.string.home_kids_settings)));
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class, pin).setup().get();
        enter(lock, "1234");
        // Behind the PIN, the settings open on the parental section.
        assertEquals("parental", shadowOf(app).getNextStartedActivity().getStringExtra("extra_section"));
    }

    @Test
    public void modesCardOpensItsAppsOrAllApps() throws Exception {
        MainActivity activity = startHome("MODES", "com.example.youtube", "com.example.games");
        assertEquals("a mode without apps", "tss.t.tslauncher.ui.all_apps.AllAppsActivity", click(text(activity, "Sports")).getComponent().getClassName());
        // Movies is expected to start no activity; its apps are then shown over the home.
        assertNull("a mode's apps open over the home", click(text(activity, "Movies")));
        // The focus lands on the first of Movies' apps, whose click launches com.example.youtube.
        assertEquals("com.example.youtube", click(activity.getWindow().getDecorView().findFocus()).getComponent().getPackageName());
    }

    /**
     * Keys go through the activity, as the remote's do, followed by a full idle.
     */
    private static void key(MainActivity activity, int code) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    @Test
    public void modesKeysGoFromACardUpToTheAccountAndDownToTheRecentRow() throws Exception {
        MainActivity activity = startHome("MODES", "com.example.youtube", "com.example.games");
        View decor = activity.getWindow().getDecorView();
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        // UP from the selected card is expected to focus the account button, found by its "+"
        // label.
        assertEquals("the account button", text(activity, "+"), decor.findFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN); // back to the selected card (Movies)
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN); // the recent app beneath it
        // The app focused after two DOWNs is the recent one, com.example.youtube.
        assertEquals("com.example.youtube", click(decor.findFocus()).getComponent().getPackageName());
    }

    @Test
    public void tabsHeroAndAWatchNowCardOpenTheirContent() throws Exception {
        MainActivity activity = startHome("TABS", "com.example.one");
        for (int i = 0; i < 40 && text(activity, "Ocean waves") == null; i++) idle(); // the feed from the stand-in server
        app.core.DockHomeFragment home = (app.core.DockHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        home.pageIndex = home.heroItems.size() - 1; // the hero's last page, the app, shown now rather than by its timer
        home.bindHero();
        assertEquals("the hero's app", "com.example.one", click(text(activity, app.getString(R.string.home_action_open))).getComponent().getPackageName());
        Intent card = click(text(activity, "Ocean waves"));
        // The card opens its link with ACTION_VIEW; the data string is also the assertion's
        // message, so a failure shows it.
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertTrue(card.getDataString(), card.getDataString().endsWith("/trending/"));
    }

    @Test
    public void dockBuildsItsScreenAndItsButtonsOpenPersonalizeAndTheChannelsManager() throws Exception {
        MainActivity activity = startHome("DOCK", "com.example.one");
        // The dock holds exactly one item, the single installed app.
        assertEquals("the dock's apps", 1, ((app.core.DockHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment)).getItems().size());
        assertEquals("home", click(text(activity, "+")).getStringExtra("extra_section"));

        // A second home is built in the same test; controller now points to the TABS activity.
        activity = startHome("TABS", "com.example.one");
        assertNotNull(text(activity, app.getString(R.string.home_tab_games)));
        Intent channels = click(text(activity, app.getString(R.string.classic_rows_edit_desc)));
        assertEquals("tss.t.tslauncher.ui.channels.ChannelsManagerActivity", channels.getComponent().getClassName());
    }

    @Test
    public void desktopShowsTheServersWeatherAndItsDockLaunchesAnApp() throws Exception {
        // A fixed dock list stored before the home starts; its first entry, com.example.one, is
        // expected to get the first icon and the focus.
        app.getSharedPreferences("ts_dock_settings", 0).edit().putString("fixed_apps", "com.example.one,com.example.two").commit();
        MainActivity activity = startHome("DESKTOP", "com.example.one", "com.example.two");
        assertNotNull("the city of the stand-in server's reading", text(activity, "Hanoi"));
        Intent launch = click(activity.getWindow().getDecorView().findFocus()); // the dock's first icon has the focus
        assertEquals("com.example.one", launch.getComponent().getPackageName());
    }

    @Test
    public void desktopDockFollowsTheAutoDockModeWithoutAStoredList() throws Exception {
        // With no fixed_apps stored, the dock still puts com.example.one first and focused.
        MainActivity activity = startHome("DESKTOP", "com.example.one", "com.example.two");
        Intent launch = click(activity.getWindow().getDecorView().findFocus());
        assertEquals("com.example.one", launch.getComponent().getPackageName());
    }

    /** The shelf's tile above its label. */
    private static View tile(MainActivity activity, String label) {
        // The label's parent holds the tile as its first child.
        return ((android.view.ViewGroup) text(activity, label).getParent()).getChildAt(0);
    }

    @Test
    public void shelfShowsTheAppsAndOpensAnApp() throws Exception {
        MainActivity activity = startHome("SHELF", "com.example.one", "com.example.two");
        assertEquals("com.example.two", click(tile(activity, "Two")).getComponent().getPackageName());
    }

    @Test
    public void cinemaShowsTheAppsAndOpensAnApp() throws Exception {
        MainActivity activity = startHome("CINEMA", "com.example.one", "com.example.two");
        // The hero is expected to show One's label, with Two's tile launching its own package
        // below.
        assertNotNull("the hero shows the most recent app", text(activity, "One"));
        assertEquals("com.example.two", click(tile(activity, "Two")).getComponent().getPackageName());
    }

    @Test
    public void spotlightAppsRowMovesRightToTheNextApp() throws Exception {
        MainActivity activity = startHome("SPOTLIGHT", "com.example.one", "com.example.two");
        // The label's parent is the item that takes focus; moving right from One's item must reach
        // Two's.
        View first = (View) text(activity, "One").getParent();
        assertEquals(text(activity, "Two").getParent(), first.focusSearch(View.FOCUS_RIGHT));
    }

    @Test
    public void spotlightFeedCardOpensItsContent() throws Exception {
        MainActivity activity = startHome("SPOTLIGHT", "com.example.one");
        Intent open = click(text(activity, "Talk to your TV"));
        assertNotNull("a bound card keeps its item", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The guide page is identified by the last path segment of the Intent's data.
        assertEquals("the item's guide page", "voice", open.getData().getLastPathSegment());
    }
}
