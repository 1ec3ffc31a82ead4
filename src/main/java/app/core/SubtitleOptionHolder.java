/*
 * Holds one row of the player's sub-settings list: its label and the check mark shown on the
 * selected row, both found in the row inflated from exo_styled_sub_settings_list_item.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class SubtitleOptionHolder extends ViewHolder {
    public final TextView label;
    public final View checkIcon;

    public SubtitleOptionHolder(View itemView) {
        super(itemView);
        this.label = itemView.findViewById(R.id.exo_text);
        this.checkIcon = itemView.findViewById(R.id.exo_check);
    }
}
