/*
 * Drives the studio layout settings screen under Robolectric on a TV-sized configuration the way a
 * remote would. start opens the screen for a named layout. press finds a row by its visible text,
 * focuses it and sends a CENTER key down and up. idle drains the main looper so posted work
 * finishes before anything is checked. Each test then checks the ts_studio_settings preferences,
 * the next started intent, a row's text or whether BACK finished the activity, and each calls
 * start first because press reads the activity it sets.
 */
package tss.t.tslauncher.studio;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.ui.studio.AppListEditorActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

/** Tuning a studio layout: a flip row stores its value, RESET clears it, a list row opens the editor, BACK closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class StudioLayoutSettingsTest {
    /**
     * Set by start and read by press and the assertions, so it is null until start has run.
     */
    private Activity activity;

    private void start(String layout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioLayoutSettingsActivity.class)
                .putExtra("extra:studio_layout", layout);
        // setup() takes the activity through create, start and resume, so its rows exist and can
        // take focus before any press.
        activity = Robolectric.buildActivity(StudioLayoutSettingsActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void flipStoresAndResetClears() {
        start("arena");
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; this is the same file the screen writes, so contains reflects
        // each press.
        SharedPreferences settings = app.getSharedPreferences("ts_studio_settings", 0);
        press("Sports first");
        assertTrue(settings.contains("arena.sports_first"));
        press("Reset layout");
        assertFalse(settings.contains("arena.sports_first"));
    }

    @Test
    public void listRowOpensEditorAndLayoutsOpensPicker() {
        start("arena");
        press("Up to 5 apps");
        // getNextStartedActivity removes the oldest recorded start, so the later call sees only
        // what pressing Layouts started.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppListEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("arena.apps", editor.getStringExtra("extra:studio_list_key"));
        press("Layouts");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().endsWith("HomeLayoutPickerActivity"));
    }

    @Test
    public void layoutWithoutRowsSaysSo() {
        start("horizon");
        assertTrue(find(activity.getWindow().getDecorView(), "This layout has no settings") != null);
    }

    @Test
    public void railRowStoresItsSettingAndBackCloses() {
        start("rail");
        press("On your channels");
        // The default of true makes this pass only if the press actually stored false under
        // rail.channels.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ts_studio_settings", 0).getBoolean("rail.channels", true));
        // Both the DOWN and the UP of BACK are sent, as a remote sends them, before isFinishing is
        // checked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Focuses the row with the text and presses CENTER, as the remote does. */
    private void press(String text) {
        // find returns the text view, and the row is its parent, which takes focus and handles the
        // key; text that isn't shown throws NullPointerException here.
        View row = (View) find(activity.getWindow().getDecorView(), text).getParent();
        // The text is the failure message, so a row that refuses focus is named in the report.
        assertTrue(text, row.requestFocus());
        // Marks the row as the activity's current focus in the shadow, so the dispatched keys
        // reach it.
        shadowOf(activity).setCurrentFocus(row);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        idle();
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
