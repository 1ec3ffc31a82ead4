/*
 * Exercises PersonalizeActivity by clicking rows and checking the preferences, started activities
 * and WorkManager work that result. setUp configures StandInServer, runs the startup
 * InitializationProvider so that WorkManager exists, and opens the activity on its look section;
 * other tests switch pages with openScreen. row follows a fixed view path under
 * android.R.id.content to the list of rows. It matches a row by its first child's text and throws
 * an AssertionError naming the title when nothing matches. await and assertNoRow catch that error,
 * either to wait for rows that arrive later or to prove that a row is absent.
 */
package tss.t.tslauncher.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.core.MissionStore;
import app.core.ParentalStore;
import app.core.PersonalizeCallback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import tss.t.tslauncher.screensaver.standby.StandbyPickerActivity;

/** Personalize's look section: its rows open the standby picker and step the wallpaper rotation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PersonalizeTest {
    private Application app;
    private PersonalizeActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        standin.StandInServer.configure(app);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class); // WorkManager, as the app's start runs it
        // extra_section picks the section the activity opens on.
        Intent intent = new Intent(app, PersonalizeActivity.class).putExtra("extra_section", "look");
        activity = Robolectric.buildActivity(PersonalizeActivity.class, intent).setup().get();
    }

    /**
     * The path runs from content's first child, to its second child, to that child's first child.
     * Every row must be a ViewGroup whose first child is a TextView, so a change in the layout's
     * nesting breaks this lookup.
     */
    private View row(String title) {
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) content.getChildAt(i);
            if (title.equals(((TextView) row.getChildAt(0)).getText().toString())) return row;
        }
        throw new AssertionError(title);
    }

    private String mode() {
        return app.getSharedPreferences("ts_wallpaper", Context.MODE_PRIVATE).getString("rotation_mode", null);
    }

    @Test
    public void lookRowsOpenPickerAndStepRotation() {
        // Idling before the check lets a posted activity start run.
        row("Standby clock").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StandbyPickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // From an unset mode, one step goes to BING_DAILY and also turns on wallpaper_bing_daily
        // in ts_home_settings.
        row("Wallpaper rotation").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BING_DAILY", mode());
        assertEquals(true, app.getSharedPreferences("ts_home_settings", Context.MODE_PRIVATE).getBoolean("wallpaper_bing_daily", false));
    }

    /** Waits for the rows that work off the main thread adds (the plans, an app list). */
    private View await(String title) throws InterruptedException {
        // Makes up to 101 tries with 100 ms between them, about 10 s in all. The last failure
        // rethrows row's own error, so its message names the title that never appeared.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                return row(title);
            } catch (AssertionError e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** The plan section lists the server's plans, missions the stored missions, an app list the installed apps of its level. */
    @Test
    public void planMissionsAndAppListRows() throws Exception {
        activity.openScreen("plan");
        await("Pro, one year");

        // Missions are fetched into MissionStore first, so the missions screen has stored missions
        // to list.
        MissionStore.INSTANCE.fetchMissions(app);
        activity.openScreen("missions");
        row("Watch 3 ads").performClick(); // signed out: the sign-in screen
        assertEquals(tss.t.tslauncher.account.DeviceSignInActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clicking an app on the apps:blocked screen adds its package to the parental config's
        // blocked apps.
        tss.t.tslauncher.Start.addApp(app, "com.example.games", "Games", 0);
        activity.openScreen("apps:blocked");
        await("Games").performClick();
        assertEquals(true, ParentalStore.PROVIDER.getParentalStore(app).getConfig().blockedApps.contains("com.example.games"));
    }

    /** A library mode queues the forced rotation in WorkManager, 15 s on; OFF cancels it there. */
    @Test
    public void rotationForcedRunReachesWorkManager() throws Exception {
        // Starts from BING_DAILY, so one step lands on LIBRARY_DAILY, a library mode.
        app.getSharedPreferences("ts_wallpaper", Context.MODE_PRIVATE).edit().putString("rotation_mode", "BING_DAILY").commit();
        row("Wallpaper rotation").performClick();
        assertEquals("LIBRARY_DAILY", mode());
        WorkManager workManager = WorkManager.getInstance(app);
        // get() blocks on the future; the first info under the unique name
        // ts_wallpaper_rotation_now is the forced run.
        WorkInfo forced = workManager.getWorkInfosForUniqueWork("ts_wallpaper_rotation_now").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, forced.getState());
        assertEquals(15000L, forced.getInitialDelayMillis());

        new PersonalizeCallback(activity, 3).invoke(2); // on to OFF
        // The state is read again by the saved id, so the check is made on the very request that
        // was enqueued.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(forced.getId()).get().getState());
    }

    /** Send logs uploads the diagnostics and shows the code the server gave in a dialog. */
    @Test
    public void sendLogsShowsTheCode() throws Exception {
        activity.openScreen("device");
        row("Send logs").performClick();
        // Polls up to 150 times, 100 ms apart, about 15 s, for the dialog that appears once the
        // upload is done.
        for (int i = 0; i < 150 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The code stored in last_code of ts_devmode has to appear in the dialog's message; the
        // message is the failure text.
        String code = app.getSharedPreferences("ts_devmode", Context.MODE_PRIVATE).getString("last_code", null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, code != null && message.contains(code));
    }

    /**
     * Passes only when row throws. If the row is found, it fails with a message naming the title.
     */
    private void assertNoRow(String title) {
        try {
            row(title);
        } catch (AssertionError e) {
            return;
        }
        throw new AssertionError("a row " + title);
    }

    /** The dock's page lists the dock, its add page adds an app; the logs page has the developer rows, not the device's. */
    @Test
    public void dockAndLogsPagesShowTheirOwnRows() throws Exception {
        tss.t.tslauncher.Start.addApp(app, "com.example.games", "Games", 0);
        activity.openScreen("look:dock");
        // The look section's Wallpaper store row must be absent on the dock page.
        assertNoRow("Wallpaper store");
        row("Add app").performClick();
        row("Games").performClick();
        // Picking Games on the add page saves its package as fixed_apps. Reopening the page must
        // then show a Games row, which row would otherwise reject by throwing.
        assertEquals("com.example.games", app.getSharedPreferences("ts_dock_settings", Context.MODE_PRIVATE).getString("fixed_apps", null));
        activity.openScreen("look:dock");
        row("Games");

        activity.openScreen("device:logs");
        // The logs page leaves out the device page's Send logs. Verbose logging turns on verbose
        // in ts_devmode.
        assertNoRow("Send logs");
        row("Verbose logging").performClick();
        assertTrue(app.getSharedPreferences("ts_devmode", Context.MODE_PRIVATE).getBoolean("verbose", false));
    }

    /** A step back from the first mode wraps round to the last. */
    @Test
    public void rotationStepWrapsBackwards() {
        // Taken together, the tests step through OFF (unset), BING_DAILY, LIBRARY_DAILY and
        // LIBRARY_6H in a cycle. Index 2 plus 2 is 4, which wraps to OFF; index 0 minus 1 wraps to
        // LIBRARY_6H.
        new PersonalizeCallback(activity, 3).invoke(-1);
        assertEquals("LIBRARY_6H", mode());
    }
}
