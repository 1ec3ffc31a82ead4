/*
 * Holds one list item's views: the root frame, which is also passed up to ViewHolder, plus its icon and
 * title. The constructor does not set actions, so it stays null until assigned.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewHolder;

public final class ViewHolder3 extends ViewHolder {
    public AppInfo3 actions;
    public final FrameLayout root;
    public final ImageView icon;
    public final TextView title;

    public ViewHolder3(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        super(frameLayout);
        this.root = frameLayout;
        this.icon = imageView;
        this.title = textView;
    }
}
