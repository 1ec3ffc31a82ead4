/*
 * Opens HomeLayoutPickerActivity and drives it with the remote. One helper scrolls the list until
 * the row for a key is bound, then focuses it; another dispatches a key down and up from the
 * focused view and idles the main looper. Mode rows are keyed m- plus the mode name, and option
 * rows o- plus the option id. The tests check that a chosen mode is saved and home reloaded, that
 * a locked mode sends the user to missions without saving, and that stepping an option saves it
 * and back reloads home.
 */
package tss.t.tslauncher.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import app.core.HomeOption;
import app.core.Labeled;
import app.core.OptionRow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;

/** Picking the home layout: apply a classic mode, refuse a locked one, step an option and go back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class HomeLayoutPickerTest {
    private Application app;
    private HomeLayoutPickerActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Building with setup runs the activity through resume, and the idle lets posted layout work
     * finish before rows are looked up.
     */
    private void start() {
        activity = Robolectric.buildActivity(HomeLayoutPickerActivity.class).setup().get();
        idle();
    }

    @Test
    public void applyModeSavesItAndReloadsHome() {
        start();
        focus("m-GRID");
        // The first press only shows the confirm view; nothing is saved and the activity stays
        // open.
        key(KeyEvent.KEYCODE_DPAD_CENTER); // asks to confirm
        assertEquals(View.VISIBLE, activity.confirm.getVisibility());
        assertFalse(activity.isFinishing());
        key(KeyEvent.KEYCODE_DPAD_CENTER); // Apply has the focus
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_reload_home", false));
        assertEquals("GRID", app.getSharedPreferences("ts_home_mode", 0).getString("mode", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedLayoutIsRefused() {
        // The missions state lists POSTERS as locked, so choosing that layout is refused.
        app.getSharedPreferences("ts_missions", 0).edit().putString("state", "{\"ok\":true,\"lockedLayouts\":[\"POSTERS\"]}").commit();
        start();
        focus("m-POSTERS");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Posters is locked. Finish a mission to unlock it.", ShadowToast.getTextOfLatestToast());
        // The refusal also opens PersonalizeActivity at its missions section, while the mode
        // preference stays unset.
        Intent missions = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalizeActivity.class.getName(), missions.getComponent().getClassName());
        assertEquals("missions", missions.getStringExtra("extra_section"));
        assertNull(app.getSharedPreferences("ts_home_mode", 0).getString("mode", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionStepsWithRightAndBackReloadsHome() {
        start();
        focus("o-per_row");
        // One right step stores 4 apps per row in the display preferences.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(4, app.getSharedPreferences("ts_home_display", 0).getInt("apps_per_row", -1));
        // a display setting off its default brings the reset row
        assertTrue(activity.items.contains(new OptionRow(HomeOption.RESET)));
        key(KeyEvent.KEYCODE_BACK); // the back action answers that it took the key
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("extra_reload_home", false));
    }

    /**
     * Scrolling to the matching position makes the list bind that row, so findByKey can find it
     * under the layouts: prefix. The loop does not stop at the first match, and the focus
     * assertion names the key on failure.
     */
    private void focus(String key) {
        for (int i = 0; i < activity.items.size(); i++) {
            if (key.equals(((Labeled) activity.items.get(i)).key())) {
                activity.list.scrollToPosition(i);
                idle();
            }
        }
        View row = activity.root.findByKey("layouts:" + key);
        assertTrue(key, row.requestFocus());
    }

    private void key(int code) {
        // The shadow's current focus is set to the decor view's focused view before dispatch, so
        // the activity sees the row that focus put in front.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
