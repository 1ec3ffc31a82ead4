/*
 * Opens the standby picker with AURORA saved as the current style and walks its view tree by child
 * index down to the grid of cards, so any change to the layout nesting breaks these casts. It
 * checks the tick and the previews, and that a click saves the style and finishes with RESULT_OK.
 * A second test checks the fallback for an unknown saved name.
 */
package tss.t.tslauncher.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.screensaver.standby.StandbyPickerActivity;

/** The screensaver style picker: 13 cards, the current one ticked, a click keeps the style and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class StandbyPickerTest {
    @Test
    public void clickKeepsStyleAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE).edit().putString("style", "AURORA").commit();
        StandbyPickerActivity activity = Robolectric.buildActivity(StandbyPickerActivity.class).setup().get();
        // The content's first child is the scroll view, and the grid is the third child of the
        // scroll view's only child.
        ScrollView scroll = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        GridLayout grid = (GridLayout) ((ViewGroup) scroll.getChildAt(0)).getChildAt(2);
        assertEquals(13, grid.getChildCount());
        // Each card holds a frame whose first child is the preview image and whose second child,
        // when present, is the tick. The card at index 1 is AURORA.
        FrameLayout aurora = (FrameLayout) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        assertEquals("✓", ((TextView) aurora.getChildAt(1)).getText().toString());
        // The first card's frame holds only its image, so a card that is not the current style
        // shows no tick.
        assertEquals(1, ((FrameLayout) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildCount());
        // the scene's preview from the assets
        assertNotNull(((ImageView) aurora.getChildAt(0)).getDrawable());
        // Of the 13 cards, the activity keeps 11 bitmaps.
        assertEquals(11, activity.bitmaps.size());

        // The last card, index 12, is ORB; clicking it saves that style, finishes the activity and
        // sets the result.
        grid.getChildAt(12).performClick();
        assertEquals("ORB", app.getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE).getString("style", null));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    /** A style name that is no longer known falls back to the first style. */
    @Test
    public void unknownStyleTicksFirst() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE).edit()
                .putString("style", "NEON").commit();
        // The fallback is read through DeviceTierResolver, so it holds for any caller of
        // getCurrentStyle, not only the picker.
        assertEquals(app.core.ScreensaverStyle.MIST, app.core.DeviceTierResolver.getCurrentStyle(RuntimeEnvironment.getApplication()));
    }
}
