/*
 * Opens NightShortcutsActivity with one installed app named One and the window out of touch mode.
 * The tests read back the visible texts of its view tree, the night_shortcuts preference and
 * toasts. Two tests call saveShortcuts and pushSheetIfRoom directly; the other two press keys, so
 * focus moves from row to sheet to app tile as on a TV. Saved shortcuts are stored as
 * tab-separated lines, and added ones get ids c1, c2 in the order they are added.
 */
package tss.t.tslauncher.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.NightShortcut;
import core.AppSheet;
import java.util.ArrayList;
import java.util.List;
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
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

/** The night shortcuts editor: its rows, a saved change, new shortcuts' ids, and the refused sixth custom shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class NightShortcutsTest {
    private Application app;
    private NightShortcutsActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.configure(app);
        Start.addApp(app, "com.example.one", "One", 0);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's window, as the start has it
        activity = Robolectric.buildActivity(NightShortcutsActivity.class).setup().get();
        // Idling lets the first layout and any posted work finish before a view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every visible TextView depth-first from the decor view, skipping whole
     * subtrees that are invisible or gone, so hidden rows do not count.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    @Test
    public void showsTheRowsAndSavesAShortcut() {
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Movies") && texts.contains("TV") && texts.contains("Add shortcut"));
        // A copy of the current list gets one custom shortcut; saving it writes the preference and
        // redraws the rows with its label.
        List<Object> list = new ArrayList<>(activity.shortcuts);
        list.add(new NightShortcut("c1", "com.example.one", "One", "Cartoons", "star"));
        activity.saveShortcuts(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getSharedPreferences("ts_studio_settings", 0).getString("night_shortcuts", null));
        assertTrue(texts().contains("Cartoons"));
        // Saving exactly the defaults removes the preference, so only a list that differs from the
        // defaults is stored.
        activity.saveShortcuts(new ArrayList<>(core.NightShortcuts.DEFAULTS));
        assertNull(app.getSharedPreferences("ts_studio_settings", 0).getString("night_shortcuts", null));
    }

    @Test
    public void theAppPickedInTheSheetIsSaved() {
        for (int i = 0; i < 3; i++) { // OK on Movies, on Choose app, on the first app's tile
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toast names the row and the chosen app. The stored line for the movies row holds its
        // id, a tab and the package.
        assertEquals("Movies now opens One", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("ts_studio_settings", 0).getString("night_shortcuts", "").contains("movies\tcom.example.one"));
    }

    @Test
    public void twoAddedShortcutsGetIdsC1AndC2() {
        for (int n = 0; n < 2; n++) {
            // The grandparent of the Add shortcut label is the row that takes focus.
            View add = (View) Start.find(activity.getWindow().getDecorView(), "Add shortcut").getParent().getParent();
            assertTrue(add.requestFocus());
            for (int code : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BACK}) { // Add shortcut, the app's tile, close its sheet
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        String saved = app.getSharedPreferences("ts_studio_settings", 0).getString("night_shortcuts", "");
        // Each added shortcut starts a new line, and the two get ids c1 then c2, so ids count the
        // added shortcuts from one.
        assertTrue(saved, saved.contains("\nc1\tcom.example.one") && saved.contains("\nc2\tcom.example.one"));
    }

    @Test
    public void aSixthCustomShortcutIsRefused() {
        List<Object> list = new ArrayList<>(activity.shortcuts);
        // Five custom shortcuts, c0 to c4, are saved beside the defaults, which reaches the limit,
        // so pushSheetIfRoom shows the limit toast.
        for (int i = 0; i < 5; i++) list.add(new NightShortcut("c" + i, "com.example.one", "One", "S" + i, null));
        activity.saveShortcuts(list);
        activity.pushSheetIfRoom(new AppSheet(null));
        assertEquals("You already have 5 shortcuts", ShadowToast.getTextOfLatestToast());
    }
}
