/*
 * The buttons of the home screen's Bluetooth row: check reads the permission and the paired
 * devices again into the row, grant asks for the Bluetooth connect permission (the home activity
 * reloads the row once it is granted), and manage opens the system's Bluetooth settings.
 */
package app.core

import android.content.Intent
import tss.t.tslauncher.ui.main.MainActivity

class RowHandler(private val fragment: HomeFragment) : BluetoothRowListener {
    override fun onCheck() {
        val context = fragment.context ?: return
        val adapter = fragment.favoritesAdapter ?: return
        val state = LoadRowsSuspendLambda.bluetoothState(context)
        if (adapter.size() == 0) adapter.add(state) else adapter.replace(0, state)
    }

    override fun onGrantPermission() {
        val activity = fragment.activity as? MainActivity ?: return
        activity.permissionLauncher.launch(arrayOf("android.permission.BLUETOOTH_CONNECT"))
    }

    override fun onManage() {
        val context = fragment.context ?: return
        try {
            context.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
        } catch (_: Throwable) {
            // No settings screen for Bluetooth on this device.
        }
    }
}
