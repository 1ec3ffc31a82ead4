/*
 * The top status bar of the FULL home mode: one leanback row (id 0) holding a single StatusBarItem
 * drawn by StatusBarPresenter. MainActivity reads rowsAdapter to rebind that item and sets listener.
 * The presenter's buttons run the ShortcutClickListener actions of their names, and the item takes
 * the update config that loadCache finds (the update button) once it is loaded.
 */
package common

import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.lifecycle.lifecycleScope
import app.core.DeviceIdentifier
import app.core.ShortcutClickListener
import app.core.StatusBarItem
import app.core.StatusBarPresenter
import app.core.UpdateClient
import app.core.UpdateManager2
import app.core.loadCache
import kotlinx.coroutines.launch

class StatusBarFragment : RowsSupportFragment() {
    @JvmField
    var listener: StatusBarActions? = null

    @JvmField
    val rowsAdapter = ArrayObjectAdapter(ListRowPresenter().apply { shadowEnabled = false; headerPresenter = null })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = StatusBarPresenter().apply {
            accountAction = ShortcutClickListener(this@StatusBarFragment, 0)
            statusListener = ShortcutClickListener(this@StatusBarFragment, 2)
            settingsAction = ShortcutClickListener(this@StatusBarFragment, 4)
            wifiAction = ShortcutClickListener(this@StatusBarFragment, 5)
            bluetoothAction = wifiAction
            clockAction = ShortcutClickListener(this@StatusBarFragment, 6)
            networkClickAction = ShortcutClickListener(this@StatusBarFragment, 7)
            networkAction = networkClickAction
            itemListener = ShortcutClickListener(this@StatusBarFragment, 8)
            micAction = ShortcutClickListener(this@StatusBarFragment, 9)
            weatherAction = ShortcutClickListener(this@StatusBarFragment, 10)
        }
        val items = ArrayObjectAdapter(SinglePresenterSelector(presenter))
        items.add(StatusBarItem(7, false))
        rowsAdapter.add(ListRow(HeaderItem(0L, ""), items))
        adapter = rowsAdapter
        lifecycleScope.launch {
            val manager = UpdateManager2.instance
                ?: UpdateManager2(UpdateClient(), DeviceIdentifier.getInstance()).also { UpdateManager2.instance = it }
            val update = runCatching { loadCache(manager) }.getOrNull() ?: return@launch
            val current = items.get(0) as? StatusBarItem
            items.replace(0, StatusBarItem(update, current?.isWifiConnected ?: false, current?.isBluetoothConnected ?: false))
        }
    }
}
