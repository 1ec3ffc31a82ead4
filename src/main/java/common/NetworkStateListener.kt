/*
 * Hears network changes while the home screen is resumed and rebinds the status bar item with the
 * new Wi-Fi flag, keeping its update entry and Bluetooth flag.
 */
package common

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.core.Callback5
import app.core.NetworkInfo2
import app.core.StatusBarItem
import tss.t.tslauncher.ui.main.MainActivity

class NetworkStateListener(private val activity: MainActivity) : Callback5 {
    override fun accept(networkInfo: NetworkInfo2) {
        activity.runOnUiThread {
            val rows = activity.statusBarFragment?.rowsAdapter ?: return@runOnUiThread
            val items = (rows.get(0) as? ListRow)?.adapter as? ArrayObjectAdapter ?: return@runOnUiThread
            val current = items.get(0) as? StatusBarItem
            items.replace(0, StatusBarItem(current?.updateInfo, networkInfo.wifi, current?.isBluetoothConnected ?: false))
        }
    }
}
