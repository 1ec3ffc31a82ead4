/*
 * Adds the favourite-apps row to the fragment's rows adapter, then ties follow-up work to the
 * fragment's lifecycle. Once the fragment is started it begins channel sync and launches
 * favourites syncing. Once resumed, it checks connectivity and shows the network row with that state,
 * but only when there is no usable connection. Recommendation rows load last, after both lifecycle
 * waits finish.
 */
package app.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tss.t.tslauncher.tv.R

internal class FavouriteAppsLoader(
    val rowsAdapter: ArrayObjectAdapter,
    val fragment: HomeFragment
) {

    suspend fun CoroutineScope.load() {
        rowsAdapter.add(
            ListRow(
                1L,
                HeaderItem(fragment.getString(R.string.row_favourite_apps_title)),
                fragment.favoritesAdapter
            )
        )

        fragment.lifecycle.withStarted {
            fragment.startChannelSync()
            // The withStarted block cannot suspend, so the suspending sync runs as a separate
            // coroutine in the fragment's scope.
            fragment.lifecycleScope.launch {
                syncFavourites(fragment)
            }
        }

        // Only acts when there is no usable connection
        fragment.lifecycle.withResumed {
            val networkInfo = ConnectivityMonitor.getInstance().buildNetworkInfo()
                .takeIf {
                    it.state == ConnectionState3.CONNECTED_WIFI_NO_INTERNET
                            || it.state == ConnectionState3.NO_NETWORK_CONNECTION
                }

            networkInfo?.let {
                // This is false when the fragment has no context.
                val hasPermission = fragment.context?.let { ctx -> ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED } == true

                val rowState = it.toRowState(hasPermission)

                // A failed insert is reported instead of thrown, so recommendation rows still
                // load.
                runCatching {
                    fragment.insertAppsRow(rowsAdapter, rowState)
                }.onFailure {
                    ErrorReporter.instance.report(it)
                }
            }
        }

        fragment.loadRecommendationRows()
    }
}
