/*
 * After a half-second delay, reads the shared connectivity snapshot. With no network, or Wi-Fi
 * without internet, it passes a network status item to removeRowItemAt, and otherwise it calls
 * removeSelectedRowItem.
 */
package app.core

import kotlinx.coroutines.delay

internal object HomeRowRefresher {
    suspend fun run(fragment: HomeFragment) {
        delay(500L)
        // Stops without changes if the fragment has no row adapter.
        val row = fragment.rowAdapter ?: return

        val res = ConnectivityMonitor.getInstance().buildNetworkInfo()
        val networkInfo = res.takeIf {
            val t: ConnectionState3 = res.state
            t == ConnectionState3.CONNECTED_WIFI_NO_INTERNET || t == ConnectionState3.NO_NETWORK_CONNECTION
        }
        val networkState = networkInfo?.let {
            val lastContext = fragment.context

            // The flag is true only when the fragment still has a context and ACCESS_NETWORK_STATE
            // is granted.
            networkStatusItem(
                it,
                lastContext != null && PlayerUtils.hasPermission(lastContext, "android.permission.ACCESS_NETWORK_STATE")
            )
        }

        if (networkState != null) {
            HomeFragment.removeRowItemAt(fragment, row, networkState)
        } else {
            HomeFragment.removeSelectedRowItem(fragment, row)
        }

        // Reading the lateinit property fails fast when it was never initialized
        if (networkState != null) fragment.homeRowViewModel
    }
}
