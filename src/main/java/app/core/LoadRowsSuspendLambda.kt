/*
 * Coroutine body that shows the Bluetooth row (id 101) at the home screen's selected position: its
 * one item tells whether the app may connect to Bluetooth devices and lists the paired ones (read
 * on the IO dispatcher). The item goes into slot 0 of the row's adapter, added when the adapter is
 * empty and replacing slot 0 otherwise.
 */
package app.core

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadRowsSuspendLambda(
    private val rows: ArrayObjectAdapter,
    private val fragment: HomeFragment,
    private val adapter: ArrayObjectAdapter,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val state = withContext(Dispatchers.IO) { bluetoothState(context) }
        if (adapter.size() == 0) adapter.add(state) else adapter.replace(0, state)
        try {
            rows.add(fragment.selectedPositionRef.get(), ListRow(101L, null, adapter))
        } catch (_: Throwable) {
            // A position outside the rows leaves them as they are.
        }
    }

    companion object {
        /** The Bluetooth row's item: the permission, and the paired devices when it is granted. */
        fun bluetoothState(context: Context): RowsState {
            if (!AppUtils2.hasBluetoothConnectPermission(context)) return RowsState(false, emptyList<Any>())
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val devices = try {
                manager?.adapter?.bondedDevices?.toList() ?: emptyList()
            } catch (_: SecurityException) {
                emptyList()
            }
            return RowsState(true, devices)
        }
    }
}
