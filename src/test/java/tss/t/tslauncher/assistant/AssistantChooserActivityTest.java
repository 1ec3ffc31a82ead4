/*
 * Runs AssistantChooserActivity under Robolectric and clicks its cards by their visible text.
 * Ticking "Remember my choice" first makes the picked card's key get saved as "assistant_choice"
 * in "ts_assistant". Without the tick nothing is stored. In both tests the activity finishes after
 * the pick.
 */
package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.tv.R;

/** The assistant chooser: a card opens its assistant, "Remember my choice" stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AssistantChooserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ts_assistant", 0);

    private AssistantChooserActivity start() {
        AssistantChooserActivity activity = Robolectric.buildActivity(AssistantChooserActivity.class,
                new Intent(app, AssistantChooserActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view showing text, or its card when card is true. */
    static View find(View v, String text, boolean card) {
        // This is a depth-first search for an exact text match, so the first match in layout order
        // wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text, card);
                // With card true, a TextView hit is replaced by its direct parent. A hit that is
                // already a parent passes up unchanged. For example, a label inside a card layout
                // returns that layout, the view that takes the click.
                if (hit != null) return card && hit instanceof TextView ? g : hit;
            }
        }
        // Callers dereference the result, so text that is not found fails the test with a
        // NullPointerException.
        return null;
    }

    @Test
    public void rememberedTsChoiceIsSavedAndOpensThePanel() {
        AssistantChooserActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // The remember label is matched as it reads when unticked: a box character and two spaces
        // in front of the string resource.
        find(root, "\u2610  " + app.getString(R.string.assistant_chooser_remember), false).performClick();
        find(root, app.getString(R.string.assistant_choice_ts), true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "TS" is the key stored for the TS assistant card.
        assertEquals("TS", prefs.getString("assistant_choice", null));
        assertEquals(AssistantActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choiceWithoutRememberIsNotSaved() {
        AssistantChooserActivity activity = start();
        find(activity.getWindow().getDecorView(), app.getString(R.string.assistant_choice_google), true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking contains() rather than a value shows that no key was written at all.
        assertFalse(prefs.contains("assistant_choice"));
        assertTrue(activity.isFinishing());
    }
}
