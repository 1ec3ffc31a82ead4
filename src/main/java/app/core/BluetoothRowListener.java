/*
 * Receives the Bluetooth row's buttons: check for devices again, grant the Bluetooth permission,
 * and manage the listed devices.
 */
package app.core;

public interface BluetoothRowListener {
    void onCheck();

    void onGrantPermission();

    void onManage();
}
