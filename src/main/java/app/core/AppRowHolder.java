/*
 * One app row of the launcher's app lists: the row view, its icon and label, and the launchable
 * entry it shows, whose intent a click starts.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppRowHolder extends ViewHolder {
    public final View row;
    public final ImageView icon;
    public final TextView label;
    public AppEntry6 entry;

    public AppRowHolder(View row, ImageView icon, TextView label) {
        super(row);
        this.row = row;
        this.icon = icon;
        this.label = label;
    }
}
