/*
 * The row update that HomeRowRefresh hands to repeatOnLifecycle: once the home fragment is
 * resumed, a usable network removes the selected row item, and no network or Wi-Fi without
 * internet updates the network row, any exception swallowed.
 */
package app.core

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class NetworkStateTask(
    val networkStatus: NetworkInfo2,
    val scope: CoroutineScope2,
    val owner: HomeFragment,
) : Task3 {
    override fun invoke(): Any? {
        val state = networkStatus.state
        if (state != ConnectionState3.NO_NETWORK_CONNECTION && state != ConnectionState3.CONNECTED_WIFI_NO_INTERNET) {
            val job = owner.rowsAdapter
            if (job != null) {
                owner.removeAppsRow(job)
            }
            return Unit
        }
        try {
            val job = owner.rowsAdapter
            if (job != null) {
                val context = owner.context
                val canRead = context != null &&
                    PlayerUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                owner.insertAppsRow(job, networkStatus.toRowState(canRead))
            }
        } catch (ignored: Throwable) {
        }
        return Unit
    }
}
