/*
 * Checks the clock screensaver scene both inside ScreensaverActivity and inside the dream service,
 * plus the coroutine context helper the scopes use. Setup clears the process-wide remote config,
 * configures StandInServer for the application and saves the text clock style. The activity test
 * then alternates sleeping and idling the main looper until the weather view appears.
 */
package tss.t.tslauncher.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import app.core.AppHelpers2;
import app.core.ClockScreensaver;
import app.core.ExceptionHandler;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screensaver: its clock with the server's weather and the hint, closed by any key; the dream without the hint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ScreensaverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the remote config is kept for the process; each test's application reads its own
        org.robolectric.util.ReflectionHelpers.setStaticField(app.core.ConfigOwner.class, "shared", null);
        standin.StandInServer.configure(app);
        // the text clock: the style without a scene
        app.getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE).edit().putString("style", "GLOW").commit();
    }

    @Test
    public void showsDateAndWeatherAndClosesOnKey() throws Exception {
        org.robolectric.android.controller.ActivityController<ScreensaverActivity> controller =
                Robolectric.buildActivity(ScreensaverActivity.class).create();
        ScreensaverActivity activity = controller.get();
        ClockScreensaver scene = activity.scene;
        // The hint is already visible right after create, before the activity is started.
        assertEquals(View.VISIBLE, scene.hintView.getVisibility());
        controller.start().resume().visible();
        assertTrue(scene.dateView.getText().length() > 0);
        // Waits up to 100 rounds of 100 ms, about ten seconds, for the weather view to show,
        // idling the main looper each round so results posted there are applied. The assertion
        // prints the weather text when the city name is missing.
        for (int i = 0; i < 100 && scene.weatherView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(scene.weatherView.getText().toString(), scene.weatherView.getText().toString().contains("Hanoi"));

        // A single key-down of the center key is enough to finish the activity; no key-up is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dreamShowsClockWithoutHint() {
        TsDreamService dream = Robolectric.buildService(TsDreamService.class).create().get();
        // The false argument gives a scene whose hint view is gone. Start fills the date, and
        // release ends the scene.
        ClockScreensaver scene = new ClockScreensaver(dream, false);
        assertEquals(View.GONE, scene.hintView.getVisibility());
        scene.start();
        assertTrue(scene.dateView.getText().length() > 0);
        scene.release();
    }

    /** The scopes' context: the handler kept and the dispatcher the context's interceptor. */
    @Test
    public void plusContextKeepsElementsAndDispatcher() {
        ExceptionHandler handler = new ExceptionHandler();
        CoroutineContext joined = AppHelpers2.plusContext(handler, Dispatchers.getMain());
        assertSame(handler, joined.get(CoroutineExceptionHandler.Key));
        assertSame(Dispatchers.getMain(), joined.get(ContinuationInterceptor.Key));
        // Joining again with the IO dispatcher replaces the interceptor under its key while the
        // exception handler stays, so a scope can switch dispatcher without losing its handler.
        CoroutineContext swapped = AppHelpers2.plusContext(joined, Dispatchers.getIO());
        assertSame(Dispatchers.getIO(), swapped.get(ContinuationInterceptor.Key));
        assertSame(handler, swapped.get(CoroutineExceptionHandler.Key));
    }
}
