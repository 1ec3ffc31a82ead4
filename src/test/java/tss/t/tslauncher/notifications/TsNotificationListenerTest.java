/*
 * Checks how TsNotificationListener turns posted status-bar notifications into NotificationInfo
 * entries in the static list NotificationUtils.pending, and how it drops them again on removal. A
 * real listener service is built through Robolectric. sbn wraps a Notification, built with that
 * service as its context, into a StatusBarNotification for a given package. The first test resets
 * pending, connects the listener, then posts and removes one notification, calling settle after
 * each step so that work handed back to the main thread has run before the list is read. The
 * second test calls buildNotificationInfo directly to see which notifications it rejects.
 */
package tss.t.tslauncher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import app.core.NotificationInfo;
import app.core.NotificationUtils;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notification listener holds what is posted in NotificationUtils.pending and lets removed ones go. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class TsNotificationListenerTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own service,
     * created through create().
     */
    private final TsNotificationListener listener = Robolectric.buildService(TsNotificationListener.class).create().get();

    /**
     * The package is used both as the package and as the op package, with id 1, a null tag, this
     * process's uid and user, and post time 1 ms. Two calls for the same package therefore
     * describe the same notification slot.
     */
    private StatusBarNotification sbn(String pkg, String title, String text) {
        Notification n = new Notification.Builder(listener, "c").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 1L);
    }

    /**
     * Takes about 400 ms in every case: 20 rounds of a 20 ms sleep, each followed by running the
     * main looper's queued tasks. There is no early exit, so it never returns sooner.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPostedNotificationIsHeldAndARemovedOneLeaves() throws Exception {
        // pending is static and lives for the whole process, so it is emptied first; an entry left
        // by another test would break the size check.
        NotificationUtils.pending = Collections.emptyList();
        // Connects the listener before the post, in the same order in which the system delivers
        // notifications to a listener.
        listener.onListenerConnected();
        StatusBarNotification mail = sbn("com.example.mail", "New mail", "From Ann");
        listener.onNotificationPosted(mail);
        settle();
        assertEquals(1, NotificationUtils.pending.size());
        NotificationInfo info = (NotificationInfo) NotificationUtils.pending.get(0);
        assertEquals("New mail", info.title);
        assertEquals("From Ann", info.text);
        // The very object that was posted is removed, so the listener must match it to the entry
        // it made from the post.
        listener.onNotificationRemoved(mail);
        settle();
        assertTrue(NotificationUtils.pending.isEmpty());
    }

    @Test
    public void ownBlankAndOngoingNotificationsAreIgnored() {
        // A notification from the listener's own package gives null.
        assertNull(listener.buildNotificationInfo(sbn(listener.getPackageName(), "Mine", "x")));
        // A title that is only a space, with no text, gives null.
        assertNull(listener.buildNotificationInfo(sbn("com.example.mail", " ", null)));
        StatusBarNotification ongoing = sbn("com.example.mail", "Playing", "x");
        // Setting FLAG_ONGOING_EVENT on the built notification makes it ongoing, and that is
        // rejected even though it has a title and text.
        ongoing.getNotification().flags |= Notification.FLAG_ONGOING_EVENT;
        assertNull(listener.buildNotificationInfo(ongoing));
        // A blank title alone is not a reason to reject: with the text Hi present, an info is
        // built and keeps that text.
        assertEquals("Hi", listener.buildNotificationInfo(sbn("com.example.mail", " ", "Hi")).text);
    }
}
