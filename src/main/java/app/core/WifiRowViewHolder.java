/*
 * View holder of RowPresenter's Wi-Fi status row: the title, description, IP and MAC lines, the
 * action button and the settings row of item_wifi_row.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class WifiRowViewHolder extends ViewHolder2 {
    public final View itemView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView ipView;
    public final TextView macView;
    public final TextView actionView;
    public final View actionRow;

    public WifiRowViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.titleView = view.findViewById(R.id.wifi_title);
        this.descriptionView = view.findViewById(R.id.wifi_description);
        this.ipView = view.findViewById(R.id.wifi_ip_address);
        this.macView = view.findViewById(R.id.wifi_mac_address);
        this.actionView = view.findViewById(R.id.btn_wifi_action);
        this.actionRow = view.findViewById(R.id.wifi_action_row);
    }
}
