/*
 * Listens for system notification events. Posted notifications are queued to a private
 * HandlerThread, and removals are sent by key to two main-thread filters. Connect and disconnect
 * toggle the shared NotificationUtils.initialized flag and the static instance reference.
 * The handler exists only between onCreate and onDestroy, so callbacks arriving outside that
 * window post nothing. buildNotificationInfo turns a notification into a NotificationInfo, or
 * returns null when the notification should be ignored.
 */
package tss.t.tslauncher.notifications;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.lang.ref.WeakReference;

import app.core.AppHelpers2;
import app.core.DirectBootTasks;
import app.core.KeyedListFilter;
import app.core.MultiTaskRunnable;
import app.core.NotificationHelper;
import app.core.NotificationInfo;
import app.core.NotificationUtils;
import app.core.RunnableTask;
import app.core.StringUtils;
import app.core.SwitchSupplier;
import app.core.TvListingsUtil;

/**
 * Notification listener that hands posted notifications to a background
 * handler and forwards removals to the notification callbacks.
 *
 * <p>The current instance is held in a {@link WeakReference} so a destroyed
 * service is not kept alive by it.
 */
public final class TsNotificationListener extends NotificationListenerService {

    /**
     * Each instance clears this only when it still points to that instance, so an older instance
     * shutting down cannot wipe a newer one's registration.
     */
    public static volatile WeakReference<TsNotificationListener> sInstance;

    public HandlerThread handlerThread;

    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        DirectBootTasks.runOrDefer(this);
        // The thread must be started before getLooper() is called, because getLooper() returns
        // null for a thread that has not been started.
        handlerThread = new HandlerThread("ts-notifications");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // The volatile field is read once, so the null check and the identity comparison act on
        // the same reference.
        final WeakReference<TsNotificationListener> ref = sInstance;
        if ((ref != null ? ref.get() : null) == this) {
            sInstance = null;
        }

        if (handlerThread != null) {
            // quitSafely still runs messages already due, then stops the looper. Later posts are
            // dropped.
            handlerThread.quitSafely();
        }

        // With the handler nulled, onListenerConnected and onNotificationPosted skip posting after
        // destruction.
        handlerThread = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Replaces any earlier reference, so the most recently connected instance is the one
        // published.
        sInstance = new WeakReference<>(this);
        NotificationUtils.initialized = true;

        if (handler != null) {
            // Posted only if onCreate has already created the handler.
            handler.post(new RunnableTask(19, this));
        }
    }

    @Override
    public void onListenerDisconnected() {
        NotificationUtils.initialized = false;

        final WeakReference<TsNotificationListener> ref = sInstance;
        if ((ref != null ? ref.get() : null) == this) {
            sInstance = null;
        }

        // Both helpers are notified on the main thread after the connected flag is cleared and the
        // instance reference is dropped.
        NotificationUtils.runOnMainThread(new SwitchSupplier(24)::invoke);

        NotificationHelper.runOnMainThread(new SwitchSupplier(29)::invoke);

        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        // Processing of the posted notification runs on this service's
        // background handler.
        if (sbn != null) {
            // Copied to a local, so the null check and the post use the same handler even if
            // onDestroy clears the field in between.
            final Handler backgroundHandler = handler;
            if (backgroundHandler != null) {
                backgroundHandler.post(new MultiTaskRunnable(13, sbn, this));
            }
        }
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification sbn) {
        if (sbn != null) {
            // The key identifies the notification. A removal without a key is ignored.
            final String key = sbn.getKey();

            if (key != null) {
                // The same key is passed to both NotificationUtils and NotificationHelper, with
                // different mode values, and each runs on the main thread.
                NotificationUtils.runOnMainThread(new KeyedListFilter(key, 0));
                NotificationHelper.runOnMainThread(new KeyedListFilter(key, 1));
            }
        }
    }

    /**
     * Returns null for this app's own notifications, for ongoing ones, and for foreground-service
     * or group-summary notifications. It also returns null when neither a title nor a body can be
     * found with non-blank text.
     */
    public final NotificationInfo buildNotificationInfo(StatusBarNotification sbn) {
        if (AppHelpers2.areEqual(sbn.getPackageName(), getPackageName())) {
            return null;
        }

        final Notification notification = sbn.getNotification();
        if (notification == null || sbn.isOngoing()) {
            return null;
        }

        // Skip foreground-service notifications and group summaries
        if ((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0 ||
                (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return null;
        }

        final Bundle extras = notification.extras;
        // EXTRA_TITLE is preferred, and EXTRA_TITLE_BIG is tried only when EXTRA_TITLE is missing.
        CharSequence title = extras != null
                ? extras.getCharSequence(Notification.EXTRA_TITLE)
                : null;
        if (title == null && extras != null) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
        }

        String titleString = title != null ? title.toString() : null;
        String bodyString;

        // The body is chosen in order: big text, then normal text, then the ticker text. With big
        // text null, text "New mail" and ticker "x", the body becomes "New mail".
        if (extras != null) {
            final CharSequence bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            final CharSequence bodyText = extras.getCharSequence(Notification.EXTRA_TEXT);

            if (bigText != null) {
                bodyString = bigText.toString();
            } else if (bodyText != null) {
                bodyString = bodyText.toString();
            } else if (notification.tickerText != null) {
                bodyString = notification.tickerText.toString();
            } else {
                bodyString = null;
            }
        } else if (notification.tickerText != null) {
            bodyString = notification.tickerText.toString();
        } else {
            bodyString = null;
        }

        // One non-blank field is enough. A blank title with body "Hi" is kept, while a null title
        // with a blank body returns null.
        if ((titleString != null && !StringUtils.isBlank(titleString))
                || (bodyString != null && !StringUtils.isBlank(bodyString))) {
            // Auto-cancel is taken from the notification's flags, and clearability from the
            // StatusBarNotification.
            return new NotificationInfo(sbn.getKey(), sbn.getPackageName(),
                    TvListingsUtil.getAppLabel(this, sbn.getPackageName()), titleString, bodyString, sbn.getPostTime(), notification.contentIntent,
                    (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0,
                    sbn.isClearable(), notification.getSmallIcon(), notification.getLargeIcon());
        }

        return null;
    }
}
