/*
 * Drives the voice diagnostics screen under Robolectric in a TV-sized configuration. RECORD_AUDIO
 * is granted, so the permission row reads yes. A microphone test started by its button reports a
 * result line once it stops, and the Bluetooth pill starts the system Bluetooth settings. Views
 * are located by their exact text through AssistantChooserActivityTest.find.
 */
package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.tv.R;

/** Voice diagnostics: the permission row, the microphone test's result line and the Bluetooth pill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class VoiceDiagnosticsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void micTestReportsItsResultAndBluetoothPillOpensSettings() throws Exception {
        // Granted before the activity is built, so the permission row already shows the yes text
        // after setup.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        VoiceDiagnosticsActivity activity = Robolectric.buildActivity(VoiceDiagnosticsActivity.class,
                new Intent(app, VoiceDiagnosticsActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(AssistantChooserActivityTest.find(root, "android.permission.RECORD_AUDIO: "
                + app.getString(R.string.voice_diag_yes), false));

        // The microphone test runs off the main thread and clears micTestRunning when it ends.
        AssistantChooserActivityTest.find(root, app.getString(R.string.voice_diag_test), false).performClick();
        // Polls at most 100 times 50 ms, about 5 seconds, for the test to stop; the looper idle
        // after it then delivers the result that was posted back to the main thread.
        for (int i = 0; i < 100 && activity.micTestRunning; i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's recorder reads silence: not heard, at the floor level, with no routed device
        assertEquals(app.getString(R.string.voice_diag_no) + " \u00b7 -90 dBFS \u00b7 ?", activity.testStatus.getText().toString());
        assertFalse(activity.micTestRunning);

        AssistantChooserActivityTest.find(root, app.getString(R.string.voice_diag_bluetooth), false).performClick();
        // getNextStartedActivity returns the intent that the pill's click handed to startActivity.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }
}
