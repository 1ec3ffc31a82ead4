/*
 * One row of the player's settings list: its title, subtitle and icon. A click on the row goes to
 * the controls with the row's position.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class SettingsItemHolder extends ViewHolder {
    public final PopupAnchor parent;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public SettingsItemHolder(PopupAnchor parent, View itemView) {
        super(itemView);
        this.parent = parent;
        this.titleView = itemView.findViewById(R.id.exo_main_text);
        this.subtitleView = itemView.findViewById(R.id.exo_sub_text);
        this.iconView = itemView.findViewById(R.id.exo_icon);
        itemView.setOnClickListener(new ClickDispatcher3(26, this));
    }

    public final int getIndex() {
        return getBindingAdapterPosition();
    }
}
