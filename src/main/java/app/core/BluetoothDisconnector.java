/*
 * Listens for a Bluetooth profile proxy. Once the proxy connects, it tries to disconnect the
 * captured device and then closes the proxy. The disconnect runs only for profile 2 and goes
 * through a method looked up at runtime, so its failure never stops the proxy from being closed.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.lang.reflect.Method;

public final class BluetoothDisconnector implements BluetoothProfile.ServiceListener {
    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;

    public BluetoothDisconnector(BluetoothDevice bluetoothDevice, BluetoothAdapter bluetoothAdapter) {
        this.device = bluetoothDevice;
        this.adapter = bluetoothAdapter;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        BluetoothDevice bluetoothDevice = this.device;
        // profile 2 is A2DP; disconnect is a hidden API reached by reflection
        if (i == 2) {
            // Any failure is logged and swallowed, whether the method is missing or disconnect
            // itself throws, so control always reaches the close below.
            try {
                Method method = bluetoothProfile.getClass().getMethod("disconnect", BluetoothDevice.class);
                method.invoke(bluetoothProfile, bluetoothDevice);
                bluetoothDevice.getAddress();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("BluetoothDisconnect", "Failed to disconnect", e);
            }
        }
        // The proxy is closed after the disconnect attempt on every connect callback, whatever
        // profile number arrived.
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(2, bluetoothProfile);
        }
    }

    /**
     * Nothing is kept between callbacks, so a dropped service needs no cleanup here.
     */
    @Override
    public final void onServiceDisconnected(int i) {
    }
}
