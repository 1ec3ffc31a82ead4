/*
 * The device's network state as the home screen shows it: no network at all, a network that is
 * not Wi-Fi, or Wi-Fi with or without a validated internet connection.
 */
package app.core;

public enum ConnectionState3 {
    NO_NETWORK_CONNECTION,
    NOT_CONNECTED_TO_WIFI,
    CONNECTED_WIFI_NO_INTERNET,
    CONNECTED_WIFI_INTERNET
}
