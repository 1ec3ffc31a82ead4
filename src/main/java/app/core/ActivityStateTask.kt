/*
 * Runs one of two row refreshes on MainActivity's browse fragment, chosen by kind. Kind 0 hands
 * the rows and favoritesAdapter to LoadRowsSuspendLambda in a coroutine. Any other kind places a
 * row with id 102, backed by extraRowAdapter and filled from the current connectivity state. Both
 * paths do nothing when the host listener or browse fragment is absent. Both call
 * removeDuplicateRows for their id before touching the rows.
 */
package app.core

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import tss.t.tslauncher.ui.main.MainActivity
import common.StatusBarFragment

class ActivityStateTask(private val host: StatusBarFragment, private val kind: Int) : Task3 {

    override fun invoke() {
        when (kind) {
            0 -> {
                val padHost = host.listener ?: return
                val context = padHost.activity as MainActivity
                // Continues only when this check returns false.
                if (AppUtils2.hasBluetoothConnectPermission(context)) return
                val fragment = context.browseFragment ?: return
                val newRows = fragment.adapter as ArrayObjectAdapter
                fragment.removeDuplicateRows(newRows, 101L)
                // The adapter is created once and reused on later runs, so its handler is bound to
                // this fragment only at creation.
                if (fragment.favoritesAdapter == null) {
                    val base = BluetoothDeviceAdapter()
                    base.listener = RowHandler(fragment)
                    fragment.favoritesAdapter = RowItemAdapter(base)
                }
                val arrayRowsAdapter = fragment.favoritesAdapter
                if (arrayRowsAdapter != null) {
                    // The rows are loaded in a coroutine started from the fragment's scope rather
                    // than inline.
                    Coroutines.launch(Coroutines.scopeOf(fragment), null, 0, LoadRowsSuspendLambda(newRows, fragment, arrayRowsAdapter), 3)
                }
            }

            else -> {
                val host2 = host.listener ?: return
                val context2 = host2.activity as MainActivity
                if (PlayerUtils.hasPermission(context2, "android.permission.ACCESS_WIFI_STATE")) return
                val fragment2 = context2.browseFragment ?: return
                val rows = fragment2.adapter as ArrayObjectAdapter
                fragment2.removeDuplicateRows(rows, 102L)
                val atomicInteger = fragment2.selectedPositionRef
                // The selected position is read here to inspect the row and read again when the
                // new row is placed, so it must index a valid row of rows.
                val position = atomicInteger.get()
                val active = rows[position]
                val rowId = (active as ListRow).id
                // A selection already on row 102 or 103 leaves the rows unchanged.
                if (rowId == 102L || rowId == 103L) return
                val adapter = fragment2.extraRowAdapter
                // State is added only while extraRowAdapter is empty, so repeated runs keep the
                // existing entry instead of adding a second WifiRowState.
                if (adapter != null && adapter.size() == 0) {
                    val appContext = fragment2.context
                    // With ACCESS_NETWORK_STATE granted, the state comes from
                    // the shared ConnectivityMonitor; otherwise the transport is probed
                    // directly below.
                    if (appContext != null && PlayerUtils.hasPermission(appContext, "android.permission.ACCESS_NETWORK_STATE")) {
                        val connectionState = ConnectivityMonitor.getInstance().getConnectionState()
                        val connectionStateObject = ConnectivityMonitor.getInstance().buildNetworkInfo()
                        val appContext2 = fragment2.context
                        val hasPermission = appContext2 != null && PlayerUtils.hasPermission(appContext2, "android.permission.ACCESS_NETWORK_STATE")
                        val listAdapter = connectionStateObject.toRowState(hasPermission)
                        fragment2.extraRowAdapter?.add(listAdapter)
                    } else {
                        val wifiAdapter = fragment2.extraRowAdapter
                        if (wifiAdapter != null) {
                            // Any throwable, or a missing context, network or capabilities, counts
                            // as not on Wi-Fi.
                            val activeNetwork = try {
                                val appContext3 = fragment2.context
                                if (appContext3 != null) {
                                    val connectivityManagerO = appContext3.getSystemService("connectivity")
                                    connectivityManagerO as ConnectivityManager
                                    val network = connectivityManagerO.activeNetwork
                                    val caps = if (network != null) connectivityManagerO.getNetworkCapabilities(network) else null
                                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                                } else false
                            } catch (t: Throwable) {
                                false
                            }
                            val appContext4 = fragment2.context
                            val hasPermission2 = appContext4 != null && PlayerUtils.hasPermission(appContext4, "android.permission.ACCESS_NETWORK_STATE")
                            // Status is fixed to NO_NETWORK_CONNECTION with empty name, type and
                            // extra; only the Wi-Fi flag reflects the probe.
                            wifiAdapter.add(WifiRowState(activeNetwork, ConnectionState3.NO_NETWORK_CONNECTION, "", "", "", hasPermission2))
                        }
                    }
                }
                // The position is read again from selectedPositionRef, and the row uses whatever
                // extraRowAdapter holds now.
                rows.add(atomicInteger.get(), ListRow(102L, null, fragment2.extraRowAdapter))
            }
        }
    }
}
