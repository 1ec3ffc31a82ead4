/*
 * Adds expanded body text to a notification by attaching a platform BigTextStyle, with a null big
 * title, to the held builder; it reports the compat style class name.
 */
package app.core;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public final class BigTextNotificationStyle extends ChoiceBase {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builderContainer) {
        Notification.Builder builder = builderContainer.getBuilder();
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
