/*
 * Holds an app tile of the launcher's app list: its frame, icon and label, and the item bound to
 * it last.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder extends ViewHolder {
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView label;
    public AppEntry6 item;

    public AppViewHolder(FrameLayout container, ImageView icon, TextView label) {
        super(container);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
}
