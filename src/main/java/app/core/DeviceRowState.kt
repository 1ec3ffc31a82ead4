/*
 * What the home screen's devices row shows: the paired devices, whether Bluetooth is on, and
 * whether the launcher may scan for new ones.
 */
package app.core

data class DeviceRowState(
    val devices: List<Any>,
    val bluetoothEnabled: Boolean,
    val canScan: Boolean,
)
