/*
 * Holds one notification action: a title shortened by NotificationBuilder.limitLength, a
 * PendingIntent, an empty extras Bundle and a fixed icon. Remote inputs and generated replies are
 * both enabled.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import tss.t.tslauncher.tv.R;

public final class NotificationActionCompat {
    public final PendingIntent actionIntent;
    public boolean allowGeneratedReplies;
    public final boolean remoteInputsAllowed;
    public final Bundle extras;
    public IconCompat icon;
    public int iconRes;
    public final CharSequence title;

    public NotificationActionCompat(String str, PendingIntent pendingIntent) {
        IconCompat iconCompat = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        // iconRes is set only when the icon's type is 2 (a resource); otherwise it stays 0.
        if (iconCompat.getType() == 2) {
            this.iconRes = iconCompat.getResId();
        }
        this.title = NotificationBuilder.limitLength(str);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputsAllowed = true;
        this.allowGeneratedReplies = true;
    }

}
