/*
 * Runs AppManagerActivity under Robolectric with one added app, com.example.one, and checks the
 * list text, the System chip filter, each row action, and the parental PIN check in front of Add
 * to Your apps. setUp clears the program's static singletons so each test builds them from its own
 * application. The activity loads and filters its list off the main thread, so start and settle
 * idle the main looper in timed rounds until results are posted back. Helpers work through view
 * text: texts collects visible labels, withText finds a view, and openRowOf clicks the row around
 * a label to show its actions.
 */
package tss.t.tslauncher.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.AppForegroundMonitor;
import app.core.AppListItemView;
import app.core.DefaultAppRepository;
import app.core.ParentalControls;
import app.core.ParentalStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

/** The app manager: the list and its chips, a row's actions, and the PIN in front of Your apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AppManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the program's singletons outlive one test's application: each test starts with its own
        AppForegroundMonitor.appContext = null;
        DefaultAppRepository.instance = null;
        tss.t.tscore.db.LauncherDB.instance = null;
        // The lruCache's field named value is cleared by reflection, so parental state cached in
        // an earlier test is not read.
        ReflectionHelpers.setField(ParentalControls.lruCache, "value", null);
        ParentalStore.instance = null;
        StandInServer.configure(app);
        Start.addApp(app, "com.example.one", "One", 0);
    }

    private AppManagerActivity start() throws InterruptedException {
        // Up to ten settle rounds, about five seconds, wait for visibleApps to fill; if it stays
        // empty the test goes on and fails at its assertions.
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        for (int i = 0; i < 10 && activity.visibleApps.isEmpty(); i++) settle();
        return activity;
    }

    /** Runs what the IO threads post back to the main thread. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 25 ms sleep and a main-looper idle, about half a second.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first; a view that isn't VISIBLE is skipped along with all its children, so hidden
     * text is left out. The same list is filled and returned.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View withText(AppManagerActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case; the first match
        // is used, and no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void openRowOf(AppManagerActivity activity, String label) {
        // Climbs from the label up to its enclosing AppListItemView and clicks that row; the label
        // must sit inside one.
        View v = withText(activity, label);
        while (!(v instanceof AppListItemView)) v = (View) v.getParent();
        v.performClick();
        // The idle lets the row's actions appear before withText looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheAppsAndOpensOneFromItsRow() throws Exception {
        AppManagerActivity activity = start();
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("App manager") && shown.contains("com.example.one"));
        // The summary line must begin with a count of two apps.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("2 apps · ")));
        openRowOf(activity, "com.example.one");
        withText(activity, "Open").performClick();
        // Open starts the app's own activity, seen on the application's shadow.
        assertEquals("com.example.one", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theSystemChipLeavesOutInstalledApps() throws Exception {
        AppManagerActivity activity = start();
        // The filter result is posted back, so settle runs before the list is read; the added app
        // must then be gone.
        withText(activity, "System").performClick();
        settle();
        assertFalse(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("com.example.one"));
    }

    @Test
    public void appInfoAndUninstallWithoutThePermissionOpenTheDetailsSettings() throws Exception {
        AppManagerActivity activity = start();
        openRowOf(activity, "com.example.one");
        withText(activity, "App info").performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        openRowOf(activity, "com.example.one");
        // Without the permission, Uninstall also leads to the app details screen, after a settle.
        withText(activity, "Uninstall").performClick();
        settle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void addToYourAppsWritesTheFavourite() throws Exception {
        AppManagerActivity activity = start();
        openRowOf(activity, "com.example.one");
        withText(activity, "Add to Your apps").performClick();
        settle();
        // The favourite is stored in two places: the key:edit_fav flag in the default preferences
        // file and a FavAppInfo row in AppInfoDB.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("key:edit_fav", false));
        // The database is opened read-only from its file; try-with-resources closes both the
        // cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("AppInfoDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT packageName FROM FavAppInfo WHERE packageName = ?", new String[] {"com.example.one"})) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void withAParentalPinYourAppsAsksForItFirst() throws Exception {
        // A stored pin_hash and an enabled config turn parental controls on before the activity
        // starts.
        app.getSharedPreferences("ts_parental", 0).edit().putString("pin_hash", "set").putString("config", "{\"enabled\":true}").commit();
        AppManagerActivity activity = start();
        openRowOf(activity, "com.example.one");
        withText(activity, "Add to Your apps").performClick();
        settle();
        assertEquals(tss.t.tslauncher.parental.ParentalLockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The favourite flag stays unset while the PIN is still asked for.
        assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("key:edit_fav", false));
    }
}
