/*
 * Adds expanded body text to a notification by attaching a platform BigTextStyle, with a null big
 * title, to the held builder; it reports the compat style class name.
 */
package app.core;

import android.app.Notification;

public final class BigTextNotificationStyle extends ChoiceBase {
    public CharSequence bigText;

    @Override
    public final void apply(BuilderHolder builderContainer) {
        Notification.Builder builder = (Notification.Builder) builderContainer.builder;
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
