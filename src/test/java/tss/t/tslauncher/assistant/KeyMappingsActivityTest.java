/*
 * Runs KeyMappingsActivity under Robolectric. A shortcut is added by clicking the last row,
 * pressing a remote key in the capture dialog and picking an action from the list that follows.
 * Mappings are saved as JSON under "key_mappings" in "ts_assistant". Pressing a key that already
 * has a mapping only shows a toast naming the key and its action. Clicking an existing row opens
 * an edit menu used here to turn a mapping off and to delete it.
 */
package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.tv.R;

/** Remote key shortcuts: a captured key and a picked action are saved; a taken key is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class KeyMappingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ts_assistant", 0);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the last row ("Add a key shortcut") and presses the key in the capture dialog. */
    private static void addKey(KeyMappingsActivity activity, int keyCode) {
        // The add row is the last child of content, so this click stays correct whatever the
        // number of mappings.
        activity.content.getChildAt(activity.content.getChildCount() - 1).performClick();
        idle();
        // Only ACTION_UP is dispatched, and the dialog captures the key from it.
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    @Test
    public void addedShortcutIsSavedAndATakenKeyIsRefused() {
        KeyMappingsActivity activity = Robolectric.buildActivity(KeyMappingsActivity.class,
                new Intent(app, KeyMappingsActivity.class)).setup().get();
        idle();
        int before = activity.mappings.size();
        addKey(activity, KeyEvent.KEYCODE_PROG_RED);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6); // home
        idle();
        assertTrue(prefs.getString("key_mappings", ""), prefs.getString("key_mappings", "").contains("\"type\":\"home\""));
        // content has one child more than the mappings, so before mappings plus one added gives
        // before + 2 children.
        assertEquals(before + 2, activity.content.getChildCount());

        addKey(activity, KeyEvent.KEYCODE_PROG_RED);
        // The refusal toast reads as the key label, ": ", then the label of the action the key
        // already has.
        assertEquals(activity.keyLabel(KeyEvent.KEYCODE_PROG_RED) + ": " + app.getString(R.string.key_map_action_home), ShadowToast.getTextOfLatestToast());
        // The count stays at before + 1, so the taken key added nothing.
        assertEquals(before + 1, activity.mappings.size());
    }

    @Test
    public void editMenuTurnsOffAndDeletesAMapping() {
        KeyMappingsActivity activity = Robolectric.buildActivity(KeyMappingsActivity.class,
                new Intent(app, KeyMappingsActivity.class)).setup().get();
        idle();
        int before = activity.mappings.size();
        // This relies on the activity starting with at least one mapping, so that child 0 is a
        // mapping row and not the add row.
        activity.content.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // turn off
        idle();
        assertEquals(false, activity.mappings.get(0).enabled);
        // The change is checked both in memory and in the saved JSON.
        assertTrue(prefs.getString("key_mappings", "").contains("\"enabled\":false"));

        activity.content.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // delete
        idle();
        // The delete targets the same first row that was just turned off.
        assertEquals(before - 1, activity.mappings.size());
    }
}
