/*
 * Exercises AiWallpaperActivity against a local server configured before each test. Signed out, an
 * empty prompt is refused without a request or toast, and a real prompt ends in the
 * session-expired toast with generation stopped. Signed in through a device-code flow, a prompt
 * produces a preview carrying the prompt as its title and a count of 0 to 2 left today. Pressing
 * Set then closes the preview, shows the wallpaper-applied toast and returns RESULT_OK. The
 * screen's fields are read directly, and replies arrive on other threads, so results are awaited
 * by sleeping and idling the main looper.
 */
package tss.t.tslauncher.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.core.AccountInfo2;
import app.core.ActivationApi;
import app.core.AppHelpers2;
import app.core.DeviceCodeInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

/** The AI wallpaper screen: an empty prompt asks nothing; without an account the session-expired toast; signed in, the preview and its Set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class AiWallpaperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points the app at the local server for every test, including the signed-out one, whose
        // request gets the expired-session answer.
        standin.StandInServer.configure(app);
    }

    @Test
    public void emptyPromptRefusedAndSignedOutToast() throws Exception {
        AiWallpaperActivity activity = Robolectric.buildActivity(AiWallpaperActivity.class).setup().get();
        activity.createButton.performClick();
        assertFalse(activity.generating);
        // No toast and generating still false prove the empty prompt never started a request.
        assertNull(ShadowToast.getLatestToast());
        activity.promptInput.setText("sea at dawn");
        activity.createButton.performClick();
        // Waits up to about 10 s (100 × 100 ms) for the reply's toast, idling the looper so posted
        // UI work runs.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Your session has expired. Please sign in again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.generating);
    }

    /**
     * Same polling as above for any condition: up to 100 tries 100 ms apart, returning quietly if
     * the condition never holds so that the next assertion reports the failure.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedInPromptPreviewsAndSetSavesTheWallpaper() throws Exception {
        DeviceCodeInfo code = (DeviceCodeInfo) AppHelpers2.startDeviceSignIn(app);
        Object account = null;
        // Polls at most three times, stopping once the result is an AccountInfo2; account is kept
        // only to end the loop.
        for (int i = 0; i < 3 && !(account instanceof AccountInfo2); i++) account = ActivationApi.poll(app, code);
        AiWallpaperActivity activity = Robolectric.buildActivity(AiWallpaperActivity.class).setup().get();
        activity.promptInput.setText("sea at dawn");
        activity.createButton.performClick();
        // previewBinding is set once generation finishes and cleared again after Set, which is why
        // the later wait looks for null.
        await(() -> activity.previewBinding != null);
        assertEquals("sea at dawn", activity.previewBinding.infoTitle.getText().toString());
        // The remaining daily count must be a single digit from 0 to 2.
        org.junit.Assert.assertTrue(activity.previewBinding.statusText.getText().toString().matches("[0-2] left today"));
        activity.previewBinding.setBtn.performClick();
        await(() -> activity.previewBinding == null);
        assertEquals(app.getString(tss.t.tslauncher.tv.R.string.wallpaper_applied), ShadowToast.getTextOfLatestToast());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
