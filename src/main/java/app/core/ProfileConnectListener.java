/*
 * Listens for the audio (A2DP, profile 2) proxy that connectAudioProfile asks for. Once the proxy
 * connects, it asks it to connect the captured device, through the proxy's connect method looked
 * up at runtime, and then closes the proxy; a failed connect is logged and the proxy still closed.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.lang.reflect.Method;

public final class ProfileConnectListener implements BluetoothProfile.ServiceListener {
    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;

    public ProfileConnectListener(BluetoothDevice bluetoothDevice, BluetoothAdapter bluetoothAdapter) {
        this.device = bluetoothDevice;
        this.adapter = bluetoothAdapter;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == 2) {
            try {
                Method method = proxy.getClass().getMethod("connect", BluetoothDevice.class);
                method.invoke(proxy, this.device);
            } catch (Exception e) {
                Log.e("BluetoothConnect", "Failed to connect", e);
            }
        }
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(profile, proxy);
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
    }
}
