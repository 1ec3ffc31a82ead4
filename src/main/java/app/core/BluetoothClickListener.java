/*
 * A click on one of the Bluetooth row's buttons, passed to the presenter's listener by code: 0 the
 * check button, 1 grant permission, 2 manage. Without a listener the click does nothing.
 */
package app.core;

import android.view.View;

public final class BluetoothClickListener implements View.OnClickListener {
    public final BluetoothDeviceAdapter presenter;
    public final int code;

    public BluetoothClickListener(BluetoothDeviceAdapter presenter, int code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        BluetoothRowListener listener = presenter.getListener();
        if (listener == null) {
            return;
        }
        if (code == 0) {
            listener.onCheck();
        } else if (code == 1) {
            listener.onGrantPermission();
        } else {
            listener.onManage();
        }
    }
}
