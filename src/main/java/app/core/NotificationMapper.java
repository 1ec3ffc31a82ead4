/*
 * Turns one active notification into the NotificationInfo that the notification list shows
 * (kind 3), through the listener that received it; a notification the listener cannot describe
 * maps to null.
 */
package app.core;

import android.service.notification.StatusBarNotification;

import tss.t.tslauncher.notifications.TsNotificationListener;

public final class NotificationMapper implements Mapper {
    public final int kind;
    public final TsNotificationListener listener;

    public NotificationMapper(int kind, TsNotificationListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object value) {
        return this.listener.buildNotificationInfo((StatusBarNotification) value);
    }
}
