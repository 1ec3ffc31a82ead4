/*
 * Covers the favourites editor and a studio list editor built on it. setUp installs two apps and
 * resets the repository and database singletons, so each test gets a store bound to its own
 * application. start builds an editor from an intent and settle lets the background loader post
 * its results and the grids lay out. Favourites chosen in the add tab are read back from the
 * FavAppInfo table. Studio lists and the arranged favourites order are read from the
 * "ts_studio_lists" prefs as comma-separated package names.
 */
package tss.t.tslauncher.favorites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.core.DefaultAppRepository;
import android.view.KeyEvent;
import app.core.MediaCardView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.studio.AppListEditorActivity;

/** The favourites editor's add tab and a studio list editor: search, add, and the list's cap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ListEditorTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before the apps are added and before any activity is built.
        StandInServer.configure(app);
        Start.addApp(app, "com.example.one", "One", 0);
        Start.addApp(app, "com.example.two", "Two", 1);
        DefaultAppRepository.instance = null; // the program's singletons outlive one test's application
        tss.t.tscore.db.LauncherDB.instance = null;
    }

    /** The home favourites' store, FavAppInfo. */
    private static SupportSQLiteDatabase favourites() {
        // The writable database is used for a raw SQL read of what the editor saved.
        return DefaultAppRepository.getInstance().getDb().getOpenHelper().getWritableDatabase();
    }

    /** Runs what the loader posts back, with the clock moving on so that the grids lay out. */
    private static void settle() throws InterruptedException {
        // 30 rounds of a 30 ms sleep plus 20 ms of looper time: about 0.9 s of real time for the
        // loader thread and 0.6 s of clock for layout.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static <T extends ManageFavoritesActivity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // The intent is given the editor's class here, so callers pass only extras.
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return activity;
    }

    /**
     * Clicks the inner card of the grid child at the index; the MediaCardView wrapper itself is
     * not what handles the click.
     */
    private static void clickCard(ManageFavoritesActivity activity, int index) throws InterruptedException {
        ((MediaCardView) activity.addGrid.getChildAt(index)).getCard().performClick();
        settle();
    }

    @Test
    public void theAddTabSearchesAndSavesTheFavourite() throws Exception {
        // Tab extra 1 opens the add tab.
        ManageFavoritesActivity activity = start(ManageFavoritesActivity.class, new Intent().putExtra("extra:fav_tab", 1));
        assertEquals("Favourites", activity.titleView.getText().toString());
        assertEquals(2, activity.addGrid.getChildCount());
        // "tw" filters the two apps down to "Two" only.
        activity.searchField.setText("tw");
        settle();
        assertEquals(1, activity.addGrid.getChildCount());
        clickCard(activity, 0);
        // The cursor is closed by try-with-resources.
        try (Cursor saved = favourites().query("SELECT packageName FROM FavAppInfo")) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertEquals("com.example.two", saved.getString(0));
        }
        // Clearing the search shows both apps again.
        activity.searchField.setText("");
        settle();
        assertEquals(2, activity.addGrid.getChildCount());
    }

    @Test
    public void aStudioListIsSavedUnderItsKeyUpToItsMax() throws Exception {
        // The list is stored under key "kids" and capped at 1 app.
        AppListEditorActivity activity = start(AppListEditorActivity.class, new Intent().putExtra("extra:fav_tab", 1)
                .putExtra("extra:studio_list_key", "kids").putExtra("extra:studio_list_title", "Kids")
                .putExtra("extra:studio_list_max", 1));
        clickCard(activity, 0);
        // The second click would exceed the cap of 1, so it is refused with a toast and the stored
        // list keeps only the first app.
        clickCard(activity, 1);
        assertEquals("com.example.one", app.getSharedPreferences("ts_studio_lists", 0).getString("kids", null));
        assertEquals("Up to 1 apps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theArrangeTabMovesAFavouriteAndSavesTheOrder() throws Exception {
        // Seeds the favourites order before the editor reads it; commit writes synchronously.
        app.getSharedPreferences("ts_studio_lists", 0).edit().putString("favorites", "com.example.one,com.example.two").commit();
        ManageFavoritesActivity activity = start(ManageFavoritesActivity.class, new Intent());
        ((MediaCardView) activity.arrangeGrid.getChildAt(0)).getCard().performClick();
        // The first card was picked up by the click above; DPAD_RIGHT moves it one place to the
        // right.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();
        ((MediaCardView) activity.arrangeGrid.getChildAt(1)).getCard().performClick();
        // Dropping it at index 1 saves the swapped order.
        assertEquals("com.example.two,com.example.one", app.getSharedPreferences("ts_studio_lists", 0).getString("favorites", null));
    }
}
