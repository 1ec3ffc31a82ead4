/*
 * The notification data of a message, as the task's result bundle carries it under
 * "notification_data": the Intent the notification was built from.
 */
package app.core;

import android.content.Intent;

public final class NotificationPayload {
    public final Intent intent;

    public NotificationPayload(Intent intent) {
        this.intent = intent;
    }
}
