/*
 * Runs AssistantActivity under Robolectric. It checks how a system assist or web-search intent is
 * routed by the "assistant_choice" value stored in the "ts_assistant" preferences. "ASK" forwards
 * to the chooser and finishes. "GOOGLE" without Google shows a toast and keeps the panel open.
 * With no choice and no microphone, the panel shows a guide whose diagnose action opens
 * VoiceDiagnosticsActivity. A typed command, passed with "extra_direct" and "extra_text", launches
 * an app once AI consent is agreed. The last test calls VoiceCommands.handleCommand directly, with
 * no activity.
 */
package tss.t.tslauncher.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.core.AppInfo2;
import app.core.AssistantResult;
import app.core.DataHolder;
import app.core.LaunchAppAction;
import app.core.ProfileInstallUtils;
import app.core.VoiceCommands;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;

/** The assistant: routing of the system's assist intents by the stored choice, and a typed command run to its action, offline or by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AssistantActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This runs before every test, including the one that never starts an activity.
        standin.StandInServer.configure(app);
    }

    /**
     * The looper is idled after setup so that redirects and toasts posted during create are
     * visible to the assertions.
     */
    private AssistantActivity start(Intent intent) {
        intent.setClass(app, AssistantActivity.class);
        AssistantActivity activity = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void choose(String choice) {
        // commit() writes synchronously, so the activity built next reads this choice.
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
        // The web-search action is routed by the stored choice, just as ACTION_ASSIST is.
        AssistantActivity activity = start(new Intent("android.speech.action.WEB_SEARCH"));
        assertEquals(app.getString(R.string.assistant_choice_google_missing), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // isShown is true only if the panel and all of its ancestors are visible.
        assertTrue(activity.panel.getPanelLayout().isShown());
    }

    @Test
    public void withoutTheMicrophoneThePanelShowsTheCannotListenGuide() {
        // No choice is stored and no audio permission is granted in this test, so the panel falls
        // back to the "cannot listen" guide.
        AssistantActivity activity = start(new Intent(Intent.ACTION_ASSIST));
        assertFalse(activity.isFinishing());
        assertEquals(android.view.View.VISIBLE, activity.panel.getGuideCard().getVisibility());
        assertEquals(app.getString(R.string.assistant_guide_title_cannot), activity.panel.getTranscript().getText().toString());
        // With card false, find returns the text view itself, and that view is clicked.
        AssistantChooserActivityTest.find(activity.panel.getGuideCard(),
                app.getString(R.string.assistant_guide_action_diagnose), false).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceDiagnosticsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Lets the calls on the IO threads answer and the main thread's clock run on, until done or 10 s of waiting. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are up to 100 rounds of 100 ms real sleep. Each round moves the main clock 1 s, so
        // delayed posts up to 100 s ahead can run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the launcher reads the apps' labels as the start does
    public void cloudReplyRunsItsActionOnceAgreed() throws Exception {
        Start.addApp(app, "com.example.radio", "Radio", 0);
        ProfileInstallUtils.getInstance().refresh(); // the launcher's app list, as after the app's install
        // refresh() loads in the background, so the test polls until the app list holds more than
        // one entry.
        waitFor(() -> DataHolder.getInstalledApps().size() > 1);
        app.getSharedPreferences("ts_account", 0).edit().putString("ts_access_token", "token").commit(); // signed in: the assistant reads only that a token is kept
        // The Italian command below is interpreted under this stored locale.
        app.getSharedPreferences("ts_assistant", 0).edit().putString("locale", "it-IT").commit();
        AssistantActivity activity = start(new Intent().putExtra("extra_direct", true).putExtra("extra_text", "annulla il timer Radio"));
        // Nothing is launched until the consent button is clicked.
        Start.find(activity.getWindow().getDecorView(), app.getString(R.string.assistant_ai_consent_agree)).performClick();
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] launched = new Intent[1];
        waitFor(() -> (launched[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.example.radio", launched[0].getComponent().getPackageName());
    }

    @Test
    public void commandWhereTwoPhrasesOfOneActionMatchTakesTheLonger() {
        // Only one app, "Movies", is offered, with a ja-JP localized context. The first action
        // must be a LaunchAppAction, or the cast fails.
        AssistantResult result = VoiceCommands.handleCommand("Moviesを開いて",
                Collections.singletonList(new AppInfo2("Movies", "com.example.movies")), new DataHolder(app).localizedContext("ja-JP"), "ja-JP");
        assertEquals("com.example.movies", ((LaunchAppAction) result.actions.get(0)).pkg);
    }
}
