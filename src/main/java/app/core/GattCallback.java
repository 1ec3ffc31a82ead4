/*
 * Handles BluetoothGatt connection-state changes in one of two ways chosen by mode, and the types
 * that device and holder are cast to depend on that mode.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import kotlin.coroutines.Continuation;

public final class GattCallback extends BluetoothGattCallback {

    public final int mode;
    public final Object device;
    public final Object holder;

    public GattCallback(int mode, Object device, Object holder) {
        this.mode = mode;
        this.device = device;
        this.holder = holder;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Mode 0 expects a BluetoothDevice and a ConfigManager; any other mode expects a Callback6
        // and a Continuation, and a wrong pairing fails with ClassCastException.
        switch (mode) {
            case 0:
                BluetoothDevice device = (BluetoothDevice) this.device;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    device.getName();
                }
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // The gatt is closed before a MultiTaskRunnable for this device is posted on
                    // the ConfigManager's Handler to run 10000 ms later.
                    gatt.close();
                    ConfigManager cm = (ConfigManager) this.holder;
                    ((Handler) cm.secondary).postDelayed(
                            new MultiTaskRunnable(8, cm, device),
                            10000L);
                }
                break;
            default:
                Continuation result = (Continuation) this.holder;
                // A disconnect closes the gatt, clears the Callback6 connection and resolves TRUE;
                // every other new state resolves FALSE.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    ((Callback6) this.device).value = null;
                    result.resumeWith(Boolean.TRUE);
                } else {
                    result.resumeWith(Boolean.FALSE);
                }
                break;
        }
    }
}
