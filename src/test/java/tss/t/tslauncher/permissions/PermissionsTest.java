/*
 * Covers onboarding and the permission center for two accesses: the accessibility service and
 * notification-listener access. setUp registers the TV settings package as the handler of both
 * settings intents and clears enabled_notification_listeners, so both accesses start out missing.
 * The helpers collect every TextView text in depth-first order, find a clickable TextView by its
 * exact text, click a string-resource label and drain the main looper, and read onboarding_done
 * from ts_permissions. The tests walk onboarding page by page, skip it, see it close when no
 * settings handler is left, and check the center's ordering and what clicking each row does.
 */
package tss.t.tslauncher.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;

/** Onboarding walks a step per missing access and saves that it is done; the permission center lists them, missing first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PermissionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the TV's settings app, which grants the accessibility service and notification access
        Start.addHandler(app, Settings.ACTION_ACCESSIBILITY_SETTINGS, "com.android.tv.settings");
        Start.addHandler(app, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, "com.android.tv.settings");
        // no listener allowed (set, so that the listener packages that NotificationManagerCompat keeps are read again)
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    /**
     * The walk is depth-first with parents before children, so the list follows view order, and
     * the tests index into it by position.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Returns the first clickable TextView, depth-first, whose text equals the given text exactly,
     * or null if there is none. A non-clickable title with the same wording is passed over, so it
     * never hides a button.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Idling after the click lets the next page be built before the test reads its texts.
     */
    private void click(Activity activity, int label) {
        find(activity.getWindow().getDecorView(), app.getString(label)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first view whose text contains the title and climbs two parents to reach its row.
     * This needs at least one match, otherwise get(0) throws, and needs the title to sit exactly
     * two levels below the clickable row.
     */
    private View row(Activity activity, int title) {
        List<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, app.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent().getParent();
    }

    private boolean done() {
        return app.getSharedPreferences("ts_permissions", 0).getBoolean("onboarding_done", false);
    }

    @Test
    public void onboardingStepsThroughTheMissingAccessesToDone() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertTrue(texts(activity).contains(app.getString(R.string.onb_welcome_title)));
        // After the welcome page, the first missing access shown is accessibility.
        click(activity, R.string.onb_start);
        assertTrue(texts(activity).contains(app.getString(R.string.perm_accessibility_title)));
        // Later moves to the next access without granting anything.
        click(activity, R.string.perm_later);
        assertTrue(texts(activity).contains(app.getString(R.string.perm_notifications_title)));
        // Allow starts the notification listener settings screen, and onboarding_done stays false;
        // only finishing the flow saves it.
        click(activity, R.string.perm_allow);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(done());
        // With no missing access left, the done page follows.
        click(activity, R.string.perm_later);
        assertTrue(texts(activity).contains(app.getString(R.string.onb_done_title)));
        // Finish writes onboarding_done and closes the activity.
        click(activity, R.string.onb_finish);
        assertTrue(done());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAllSavesOnboardingDone() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Skip all saves done straight from the welcome page and closes.
        click(activity, R.string.onb_skip_all);
        assertTrue(done());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToAskClosesOnboardingAsDone() {
        // With the settings activity removed, no access can be asked for, so onboarding finishes
        // during setup and still saves that it is done.
        shadowOf(app.getPackageManager()).removeActivity(new android.content.ComponentName("com.android.tv.settings", "com.android.tv.settings.Handler"));
        assertTrue(Robolectric.buildActivity(OnboardingActivity.class).setup().get().isFinishing());
        assertTrue(done());
    }

    @Test
    public void permissionCenterListsMissingFirstAndOpensSettings() {
        // Grants notification access to this app's listener component, so only accessibility stays
        // missing.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/tss.t.tslauncher.notifications.TsNotificationListener");
        PermissionCenterActivity activity = Robolectric.buildActivity(PermissionCenterActivity.class).setup().get();
        List<String> shown = texts(activity);
        int accessibility = shown.indexOf(app.getString(R.string.perm_accessibility_title));
        int notifications = shown.indexOf(app.getString(R.string.perm_notifications_title));
        // The missing access comes before the granted one; the list of shown texts is the failure
        // message.
        assertTrue(shown.toString(), accessibility >= 0 && accessibility < notifications);
        // Each row's status label is the second text after its title in depth-first order: Allow
        // on the missing row and Granted on the granted one.
        assertEquals(app.getString(R.string.perm_allow), shown.get(accessibility + 2));
        assertEquals(app.getString(R.string.perm_granted), shown.get(notifications + 2));

        // the granted row asks for nothing; the missing one asks for it, with the disclosure first
        row(activity, R.string.perm_notifications_title).performClick();
        // Clicking the granted row starts no activity and opens no dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // Clicking the missing row shows a dialog instead of going straight to settings.
        row(activity, R.string.perm_accessibility_title).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
