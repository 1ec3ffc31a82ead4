/*
 * Drives AllAppsActivity under Robolectric with one installed app, "com.example.one" labelled
 * "One", added in setUp after the shared singletons are cleared. Each test starts the activity,
 * walks the visible view tree to gather texts and FocusCard views, clicks a card or button, and
 * checks what was started. In pick mode, set by the "extra:mode_add_remove" and
 * "extra:request_code" extras, a click ends the activity with a result. The tests then check the
 * result intent, the "key:edit_fav" preference and the FavAppInfo row in the AppInfoDB database.
 */
package tss.t.tslauncher.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.AppForegroundMonitor;
import app.core.DefaultAppRepository;
import app.core.FocusCard;
import app.core.ParentalControls;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;

/** The all-apps grid: launching an app, the parental check, the store button, and picking an app for a row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AllAppsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the program's singletons outlive one test's application: each test starts with its own
        AppForegroundMonitor.appContext = null;
        DefaultAppRepository.instance = null;
        tss.t.tscore.db.LauncherDB.instance = null;
        // ParentalControls.lruCache is not a plain static, so its held "value" field is emptied by
        // reflection, in step with the other resets above.
        ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        StandInServer.configure(app);
        // This is the only app added, so later tests can take cards.get(0) as its card, and one
        // test asserts exactly one card.
        Start.addApp(app, "com.example.one", "One", 0);
    }

    /**
     * setClass keeps the caller's extras and only fixes the target. setup() takes the activity
     * through create, start and resume. Idling the main looper afterwards runs what those steps
     * posted before any view is read.
     */
    private Activity start(Intent intent) {
        intent.setClass(app, AllAppsActivity.class);
        Activity activity = Robolectric.buildActivity(AllAppsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs what the IO threads post back until the activity finishes (or 5 s pass). */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        // There are at most 100 rounds of 50 ms, so 5 s. On timeout it returns without failing,
        // and the assertions that follow report the problem.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This is a depth-first walk in layout order, so cards.get(0) is the first card on screen. A
     * view that is not VISIBLE is skipped together with its whole subtree, so hidden texts and
     * cards are never collected.
     */
    static void collect(View v, List<String> texts, List<View> cards) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof FocusCard) cards.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, cards);
        }
    }

    @Test
    public void showsTheAppsAndAClickLaunchesOne() {
        Activity activity = start(new Intent());
        List<String> texts = new ArrayList<>();
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, cards);
        // "1 app" is the count label for the single app added in setUp.
        assertTrue(texts.toString(), texts.contains("All apps") && texts.contains("1 app") && texts.contains("One"));
        cards.get(0).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // intent is read once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.one", started.getComponent().getPackageName());
    }

    @Test
    public void aBlockedAppOpensTheParentalLockInstead() {
        // This enables parental control and blocks the only app. It is written with commit() so
        // the activity started next sees it.
        app.getSharedPreferences("ts_parental", 0).edit()
                .putString("config", "{\"enabled\":true,\"blocked\":[\"com.example.one\"]}").commit();
        Activity activity = start(new Intent());
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), cards);
        cards.get(0).performClick();
        assertEquals(tss.t.tslauncher.parental.ParentalLockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after the lock screen, so the blocked app itself was not started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void getMoreAppsOpensTheStoreOnlyWhereOneIsInstalled() throws Exception {
        Activity activity = start(new Intent());
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Get more apps", View.FIND_VIEWS_WITH_TEXT);
        View getMoreApps = found.get(0);
        while (!getMoreApps.isClickable()) getMoreApps = (View) getMoreApps.getParent();
        getMoreApps.performClick();
        // No store package is installed yet, so the click starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The store is installed after the grid is shown. The second click on the same view finds
        // it, so the check happens at click time and not when the activity is created.
        Start.addApp(app, "com.android.vending", "Google Play", 1);
        getMoreApps.performClick();
        assertEquals("com.android.vending", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void anAppPickedForFavouritesLandsInTheirStore() throws Exception {
        Activity activity = start(new Intent().putExtra("extra:mode_add_remove", 1).putExtra("extra:request_code", 100001));
        List<String> texts = new ArrayList<>();
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, cards);
        assertTrue(texts.toString(), texts.contains("Add apps to Favourite apps"));
        cards.get(0).performClick();
        awaitFinish(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("com.example.one", shadow.getResultIntent().getStringExtra("extra:package_name"));
        assertEquals(100001, shadow.getResultIntent().getIntExtra("extra:request_code", 0));
        // The flag lives in the default preferences file, named after the package with
        // "_preferences" appended.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("key:edit_fav", false));
        // The database is opened read-only by file path. Exactly one row must match, so a repeated
        // pick would not pass.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("AppInfoDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT packageName FROM FavAppInfo WHERE packageName = ?", new String[] {"com.example.one"})) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aNewIntentToPickAppsReplacesTheGrid() {
        AllAppsActivity activity = (AllAppsActivity) start(new Intent());
        // onNewIntent is called directly on the running activity. The idle() after it lets the
        // redraw that this call posts run before the tree is read.
        activity.onNewIntent(new Intent(app, AllAppsActivity.class).putExtra("extra:mode_add_remove", 1).putExtra("extra:request_code", 100001));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, cards);
        assertTrue(texts.toString(), texts.contains("Add apps to Favourite apps"));
        // A single card shows that the pick grid replaced the normal grid rather than being added
        // below it.
        assertEquals(texts.toString(), 1, cards.size());
    }

    @Test
    public void aPickWithoutARowWritesNothingButStillReturns() throws Exception {
        // No "extra:request_code" is given, so the code in the result comes from the activity
        // itself.
        Activity activity = start(new Intent().putExtra("extra:mode_add_remove", 1));
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), cards);
        cards.get(0).performClick();
        awaitFinish(activity);
        assertEquals(100000, shadowOf(activity).getResultIntent().getIntExtra("extra:request_code", 0));
        // With no row code, nothing is stored, and the edit flag stays false.
        assertTrue(!app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("key:edit_fav", false));
    }
}
