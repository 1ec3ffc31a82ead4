/*
 * A posted notification as the launcher shows it: key, package and its app's label (null when
 * unknown), title and body, post time, the content intent, whether opening it clears it
 * (auto-cancel), whether it can be cleared, its small and large icons, and whether it is selected
 * in the list.
 */
package app.core;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class NotificationInfo {
    public final String key;
    public final String packageName;
    public final String appLabel;
    public final String title;
    public final String text;
    public final long postTime;
    public final PendingIntent pendingIntent;
    public final boolean clearOnOpen;
    public final boolean clearable;
    public final Icon smallIcon;
    public final Icon largeIcon;
    public boolean selected;

    public NotificationInfo(String key, String packageName, String appLabel, String title, String text, long postTime, PendingIntent pendingIntent, boolean clearOnOpen, boolean clearable, Icon smallIcon, Icon largeIcon) {
        this.key = key;
        this.packageName = packageName;
        this.appLabel = appLabel;
        this.title = title;
        this.text = text;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
        this.clearOnOpen = clearOnOpen;
        this.clearable = clearable;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
