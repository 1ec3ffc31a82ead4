/*
 * Whether the device's Bluetooth adapter is present and turned on.
 */
package app.core

import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothState {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return false
        return runCatching { manager.adapter?.isEnabled == true }.getOrDefault(false)
    }
}
