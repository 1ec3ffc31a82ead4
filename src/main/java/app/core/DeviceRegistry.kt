/*
 * The Bluetooth devices paired with this TV, for the home screen's devices row. Without an
 * adapter, or without the permission to read them, the list is empty.
 */
package app.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

class DeviceRegistry private constructor() {
    @Suppress("DEPRECATION", "MissingPermission")
    fun getDevices(): List<BluetoothDevice> =
        runCatching { BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.toList() }.getOrNull() ?: emptyList()

    companion object {
        private val instance = DeviceRegistry()

        @JvmStatic
        fun getInstance(): DeviceRegistry = instance
    }
}
