/*
 * The view holder of one row on the channels manager screen; row is the row it shows, which a
 * long press on a channel row uses to start moving it.
 */
package app.core;

import android.view.View;

public class ChannelViewHolder extends ViewHolder {
    public ManagerRow row;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
