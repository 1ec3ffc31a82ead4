/*
 * Holds the views and mutable state for one notification row, identified by notificationKey,
 * including its action list, its animators and its loading state.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import kotlinx.coroutines.Job;

public final class NotificationItemHolder {
    public final WallpaperSource owner;
    public final String notificationKey;
    public final FrameLayout container;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public LoadingIndicatorView iconLoader;
    public final ArrayList actions;
    public Job animator;
    public Job hideAnimator;
    public boolean isExpanded;
    public WallpaperCollection loadTask;
    public boolean isLoaded;
    public ActionBinding actionBinding;
    public ThemePreset notification;
    public String label;
    public long timestamp;

    public NotificationItemHolder(WallpaperSource owner, String key, FrameLayout container,
            ImageView iconView, TextView titleView, TextView subtitleView) {
        this.owner = owner;
        this.notificationKey = key;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actions = new ArrayList<>();
    }

    /**
     * True only while animator is set and reports active. hideAnimator is not checked.
     */
    public final boolean isRunning() {
        Job j = this.animator;
        return j != null && j.isActive();
    }
}
