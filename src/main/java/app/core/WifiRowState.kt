/*
 * The network card of the home rows: whether the device is on Wi-Fi, its connection state, the
 * network's SSID, IP and MAC address, and whether the app may read them.
 */
package app.core

data class WifiRowState(
    val isWifi: Boolean,
    val connectionState: ConnectionState3,
    val ssid: String,
    val ipAddress: String,
    val macAddress: String,
    val hasWifiPermission: Boolean,
)
