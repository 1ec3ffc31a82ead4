package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;

/** The assistant: routing of the system's assist intents by the stored choice, and a typed command run to its action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AssistantActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        standin.StandInServer.configure(app);
    }

    private AssistantActivity start(Intent intent) {
        intent.setClass(app, AssistantActivity.class);
        AssistantActivity activity = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void choose(String choice) {
        app.getSharedPreferences("ts_assistant", 0).edit().putString("assistant_choice", choice).commit();
    }

    @Test
    public void assistIntentGoesToTheChooserWhenAskIsChosen() {
        choose("ASK");
        AssistantActivity activity = start(new Intent(Intent.ACTION_ASSIST));
        assertEquals(AssistantChooserActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleChoiceWithoutGoogleToastsAndShowsThePanel() {
        choose("GOOGLE");
        AssistantActivity activity = start(new Intent("android.speech.action.WEB_SEARCH"));
        assertEquals(app.getString(R.string.assistant_choice_google_missing), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(activity.panel.getPanelLayout().isShown());
    }

    @Test
    public void withoutTheMicrophoneThePanelShowsTheCannotListenGuide() {
        AssistantActivity activity = start(new Intent(Intent.ACTION_ASSIST));
        assertFalse(activity.isFinishing());
        assertEquals(android.view.View.VISIBLE, activity.panel.getGuideCard().getVisibility());
        assertEquals(app.getString(R.string.assistant_guide_title_cannot), activity.panel.getTranscript().getText().toString());
        AssistantChooserActivityTest.find(activity.panel.getGuideCard(),
                app.getString(R.string.assistant_guide_action_diagnose), false).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceDiagnosticsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
