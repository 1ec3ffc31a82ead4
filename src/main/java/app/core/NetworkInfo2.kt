/*
 * A snapshot of the active network: whether it is Wi-Fi, its IP address and IP version, the MAC
 * address, the Wi-Fi name and the connection state.
 */
package app.core

data class NetworkInfo2(
    @JvmField val wifi: Boolean,
    @JvmField val ip: String,
    @JvmField val mac: String,
    @JvmField val ssid: String,
    @JvmField val state: ConnectionState3,
    @JvmField val ipVersion: String,
) {
    /** The home screen's network row for this network; hasPermission says whether the app may read it. */
    fun toRowState(hasPermission: Boolean): WifiRowState = WifiRowState(wifi, state, ssid, ip, mac, hasPermission)
}
