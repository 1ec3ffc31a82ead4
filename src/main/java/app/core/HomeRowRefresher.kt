/*
 * After a half-second delay, reads the shared connectivity snapshot. With no network, or Wi-Fi
 * without internet, it shows a network status item in the network row (insertAppsRow), and
 * otherwise it takes that row out (removeAppsRow).
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HomeRowRefresher(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(fragment)

    suspend fun run(fragment: HomeFragment) {
        delay(500L)
        // Stops without changes if the fragment has no row adapter.
        val row = fragment.rowsAdapter ?: return

        val res = ConnectivityMonitor.getInstance().buildNetworkInfo()
        val networkInfo = res.takeIf {
            val t: ConnectionState3 = res.state
            t == ConnectionState3.CONNECTED_WIFI_NO_INTERNET || t == ConnectionState3.NO_NETWORK_CONNECTION
        }
        val networkState = networkInfo?.let {
            val lastContext = fragment.context

            // The flag is true only when the fragment still has a context and ACCESS_NETWORK_STATE
            // is granted.
            it.toRowState(
                lastContext != null && PlayerUtils.hasPermission(lastContext, "android.permission.ACCESS_NETWORK_STATE")
            )
        }

        if (networkState != null) {
            fragment.insertAppsRow(row, networkState)
        } else {
            fragment.removeAppsRow(row)
        }

        // Reading the lateinit property fails fast when it was never initialized
        if (networkState != null) fragment.homeRowViewModel
    }
}
