/*
 * Starts the default-home guide on a TV-sized screen with the extra source=settings, then checks
 * what it shows and what it launches. The test finds a status line by its text, clicks the "Set as
 * default" button, and expects the next started activity to carry the system's home-settings
 * action.
 */
package tss.t.tslauncher.guide;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

/** The default-home guide: its status lines and the home settings method. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class SetDefaultHomeTest {
    @Test
    public void showsStatusAndOpensHomeSettings() {
        // The extra is set on the start intent before the activity is built, so the guide reads it
        // while it is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDefaultHomeActivity.class).putExtra("source", "settings");
        // setup() runs the activity through create, start and resume, so its views are laid out
        // before they are searched.
        Activity activity = Robolectric.buildActivity(SetDefaultHomeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // find returns null when no view shows the exact text, so this assertion fails if the
        // status line is missing or worded differently.
        assertNotNull(find(root, "✖ Accessibility service is on"));
        ((View) find(root, "Set as default")).performClick();
        // Draining the main looper runs any work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.HOME_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

}
