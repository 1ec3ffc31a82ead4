/*
 * On click, types 0 and 1 both hand the device to the shared Bluetooth connector's connect.
 * Any other type opens a GATT connection directly, using the connector's primary object as the
 * context and a GattCallback tied to the device and connector.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import tss.t.tscore.TSApplication;

public final class BluetoothDeviceClickListener implements View.OnClickListener {
  public final int type;
  
  public final BluetoothDevice device;
  
  public BluetoothDeviceClickListener(BluetoothDevice paramBluetoothDevice, int paramInt) {
    this.type = paramInt;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public final void onClick(View paramView) {
    switch (this.type) {
      case 0:
        ExtrasManager.getBluetoothConnector().connect(this.device);
        return;
      case 1:
        ExtrasManager.getBluetoothConnector().connect(this.device);
        return;
      default:
        break;
    } 
    ConfigManager connector = ExtrasManager.getBluetoothConnector();
    // The cast throws ClassCastException if primary is not a TSApplication.
    TSApplication tSApplication = (TSApplication)connector.primary;
    BluetoothDevice bluetoothDevice = this.device;
    // autoConnect is true, and connect() is then called on the returned BluetoothGatt.
    bluetoothDevice.connectGatt(tSApplication, true, new GattCallback(0, bluetoothDevice, connector)).connect();
  }
}
