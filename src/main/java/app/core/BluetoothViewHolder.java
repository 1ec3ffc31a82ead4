/*
 * View holder for a Bluetooth card. It looks up the title, description, three action buttons and a
 * nested device list once, when constructed, so binding code reuses these references instead of
 * searching the view tree each time.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.tv.R;

public final class BluetoothViewHolder extends ViewHolder2 {
    public final TextView checkButton;
    public final TextView description;
    public final RecyclerView deviceList;
    public final TextView manageDevicesButton;
    public final TextView requestPermissionButton;
    public final TextView title;
    
    public BluetoothViewHolder(final View itemView) {
        super(itemView);
        this.title = (TextView)itemView.findViewById(R.id.bluetooth_title);
        this.description = (TextView)itemView.findViewById(R.id.bluetooth_description);
        this.checkButton = (TextView)itemView.findViewById(R.id.btn_check_bluetooth);
        this.requestPermissionButton = (TextView)itemView.findViewById(R.id.btn_request_permission);
        this.manageDevicesButton = (TextView)itemView.findViewById(R.id.btn_manage_devices);
        // Each findViewById lookup yields null if the inflated layout lacks that id.
        this.deviceList = (RecyclerView)itemView.findViewById(R.id.bluetooth_list_item);
    }
}
