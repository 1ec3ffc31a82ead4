/*
 * An immutable value made of a notification id, a Notification and a foreground service type.
 * equals, hashCode and toString all use these three fields, so two instances with the same fields
 * match.
 */
package app.core;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a ForegroundInfo.
        if (obj == null || ForegroundInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        if (this.mNotificationId != foregroundInfo.mNotificationId) {
            return false;
        }
        if (this.mForegroundServiceType != foregroundInfo.mForegroundServiceType) {
            return false;
        }
        // The notification must be non-null, or this and hashCode throw NullPointerException.
        return this.mNotification.equals(foregroundInfo.mNotification);
    }

    public final int hashCode() {
        // The fields are folded with multiplier 31. For example, id 1 and type 2 give (1*31+2)*31
        // = 1023, and then the notification's hash is added.
        int i = ((this.mNotificationId * 31) + this.mForegroundServiceType) * 31;
        return i + this.mNotification.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ForegroundInfo{");
        sb.append("mNotificationId=");
        sb.append(this.mNotificationId);
        sb.append(", mForegroundServiceType=");
        sb.append(this.mForegroundServiceType);
        sb.append(", mNotification=");
        sb.append(this.mNotification);
        sb.append('}');
        return sb.toString();
    }
}
