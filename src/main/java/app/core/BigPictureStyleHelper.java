/*
 * Static pass-throughs to three Notification.BigPictureStyle setters: content description, picture
 * icon and showing the picture while collapsed. Each one forwards its argument unchanged.
 */
package app.core;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {
    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }

    public static void setBigPicture(Notification.BigPictureStyle style, Icon image) {
        style.bigPicture(image);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }
}
