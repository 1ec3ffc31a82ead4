/*
 * Holds a row's LinearLayout and its title, subtitle and detail TextViews, and passes the layout
 * to the ViewHolder constructor.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailViewHolder extends ViewHolder {
    public DetailViewHolder(LinearLayout layout, TextView titleView, TextView subtitleView, TextView detailView) {
        super(layout);
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public final LinearLayout layout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
}
