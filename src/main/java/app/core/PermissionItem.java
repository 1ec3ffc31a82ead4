/*
 * The accesses that onboarding asks for and the permission centre lists: the accessibility
 * service that watches window changes, notification access and the TV listings permission. An
 * item is visible where its feature exists, unavailable where no settings screen can grant it,
 * and ranks after the others once granted.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import tss.t.tslauncher.tv.R;

public enum PermissionItem {
    ACCESSIBILITY(R.string.perm_accessibility_title, R.string.perm_accessibility_body, R.string.perm_accessibility_summary, "A", "\u267F"),
    NOTIFICATIONS(R.string.perm_notifications_title, R.string.perm_notifications_body, R.string.perm_notifications_summary, "N", "\uD83D\uDD14"),
    TV_LISTINGS(R.string.perm_tv_listings_title, R.string.perm_tv_listings_body, R.string.perm_tv_listings_summary, "TV", "\uD83D\uDCFA");

    private final int titleRes;
    private final int bodyRes;
    private final int summaryRes;
    private final String iconText;
    private final String emoji;

    PermissionItem(int titleRes, int bodyRes, int summaryRes, String iconText, String emoji) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.summaryRes = summaryRes;
        this.iconText = iconText;
        this.emoji = emoji;
    }

    public static List<PermissionItem> entries() {
        return Arrays.asList(values());
    }

    public static List<PermissionItem> all() {
        return entries();
    }

    public final int titleRes() {
        return titleRes;
    }

    public final int bodyRes() {
        return bodyRes;
    }

    public final int summaryRes() {
        return summaryRes;
    }

    public final String iconText() {
        return iconText;
    }

    public final String emoji() {
        return emoji;
    }

    public final boolean isVisibleIn(Context context) {
        return this != TV_LISTINGS || TvListingsUtil.hasLiveTv(context);
    }

    // A special access that no settings screen on this device can grant.
    public final boolean isUnavailable(Context context) {
        switch (this) {
            case ACCESSIBILITY:
                return !LauncherUtils2.canResolveIntent(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            case NOTIFICATIONS:
                return !LauncherUtils2.canResolveIntent(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            default:
                return false;
        }
    }

    public final boolean isGranted(Context context) {
        switch (this) {
            case ACCESSIBILITY:
                return LauncherHelper.isAccessibilityServiceEnabled(context);
            case NOTIFICATIONS:
                return NotificationUtils.isNotificationAccessEnabled(context);
            default:
                return TvListingsUtil.hasTvListingsPermission(context);
        }
    }

    // Missing accesses come first, each group in declaration order.
    public final int rank(Context context) {
        return (isGranted(context) ? values().length : 0) + ordinal();
    }
}
