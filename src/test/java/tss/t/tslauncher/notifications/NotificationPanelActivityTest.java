/*
 * Builds NotificationPanelActivity under Robolectric and checks it against notifications seeded
 * into NotificationUtils.pending, the secure setting that lists enabled notification listeners,
 * and the remote tip's counts in ts_remote_tip. setUp grants listener access and clears
 * RemoteTipHelper.shouldShow, so each test starts with access and a fresh tip decision; the
 * no-access test overwrites the setting. Rows are found by their title text with Start.find and
 * driven by a click or the MENU key, then the main looper is idled before the panel or the stored
 * state is checked.
 */
package tss.t.tslauncher.notifications;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.NotificationInfo;
import app.core.NotificationUtils;
import app.core.RemoteTipHelper;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.tv.R;

/** The notification panel: the listener's notifications, opened or dismissed; the no-access text; the remote tip and its dismissal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class NotificationPanelActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This component name in enabled_notification_listeners grants the panel's listener
        // access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/tss.t.tslauncher.notifications.TsNotificationListener");
        // shouldShow is cleared so a value cached in an earlier test doesn't decide whether the
        // tip appears.
        RemoteTipHelper.shouldShow = null;
    }

    /**
     * A mail notification whose PendingIntent opens com.example.mail.Inbox; the key tells entries
     * apart when one is dismissed.
     */
    private NotificationInfo held(String key, String title) {
        PendingIntent open = PendingIntent.getActivity(app, 0,
                new Intent(Intent.ACTION_VIEW).setClassName("com.example.mail", "com.example.mail.Inbox"), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationInfo(key, "com.example.mail", "Mail", title, "From Ann", 1L, open, true, true, null, null);
    }


    private static View row(NotificationPanelActivity activity, String title) {
        // The title's TextView sits two levels below its row.
        return (View) find(activity.content, title).getParent().getParent();
    }

    @Test
    public void opensAHeldNotification() {
        // pending is filled before the activity is built, so the panel has the notification when
        // it builds its list.
        NotificationUtils.pending = new ArrayList<>(Arrays.asList(held("k1", "Lunch?")));
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        // With access granted, the no-access screen text is absent.
        assertNull(find(activity.content, app.getString(R.string.notif_no_access_screen)));
        row(activity, "Lunch?").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.mail.Inbox", started.getComponent().getClassName());
        // Opening a notification also closes the panel.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuDismissesANotification() {
        NotificationUtils.pending = new ArrayList<>(Arrays.asList(held("k1", "Lunch?"), held("k2", "Meeting")));
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        View row = row(activity, "Lunch?");
        // The row takes focus first, so the MENU key acts on this notification.
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        // Only k1 is removed; k2, the other notification, is left first in pending.
        assertEquals(1, NotificationUtils.pending.size());
        assertEquals("k2", ((NotificationInfo) NotificationUtils.pending.get(0)).key);
    }

    @Test
    public void withoutAccessShowsWhyAndTheSettingsButton() {
        // An empty setting lists no listeners, so the panel has no access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationUtils.pending = new ArrayList<>();
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        assertNotNull(find(activity.content, app.getString(R.string.notif_no_access)));
        assertNull(find(activity.content, app.getString(R.string.notif_no_access_screen)));
        // this TV has no settings screen for it: the button says so
        find(activity.content, app.getString(R.string.notif_open_access)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click leaves the panel open and adds the no-access screen message.
        assertNotNull(find(activity.content, app.getString(R.string.notif_no_access_screen)));
    }

    @Test
    public void remoteTipShowsFromTheThirdStartWithItsAddress() {
        NotificationUtils.pending = new ArrayList<>();
        // the application's start counted; two more make three
        int starts = app.getSharedPreferences("ts_remote_tip", 0).getInt("app_starts", 0);
        // For example, a count of 1 after the application's start becomes 3, and building the
        // panel then shows the tip.
        app.getSharedPreferences("ts_remote_tip", 0).edit().putInt("app_starts", starts + 2).commit();
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) find(activity.content, app.getString(R.string.notif_remote_tip)).getParent();
        // The tip row's second child holds the address.
        String url = ((TextView) row.getChildAt(1)).getText().toString();
        // Once the scheme's :// is removed, the address must contain /en/apps/ and no double
        // slash, so no part is joined with an extra slash.
        assertTrue(url, url.replace("://", "").contains("/en/apps/") && !url.replace("://", "").contains("//"));
    }

    @Test
    public void remoteTipShowsUntilDismissed() {
        NotificationUtils.pending = new ArrayList<>();
        // Three starts are set directly, enough for the tip to show.
        app.getSharedPreferences("ts_remote_tip", 0).edit().putInt("app_starts", 3).commit();
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tip = find(activity.content, app.getString(R.string.notif_remote_tip));
        assertNotNull(tip);
        View row = (View) tip.getParent();
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        // MENU on the tip row stores dismissed, removes the tip from the panel and leaves the
        // panel open.
        assertTrue(app.getSharedPreferences("ts_remote_tip", 0).getBoolean("dismissed", false));
        assertNull(find(activity.content, app.getString(R.string.notif_remote_tip)));
        assertFalse(activity.isFinishing());
    }
}
