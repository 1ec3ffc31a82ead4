/*
 * Once the host's lifecycle is at least STARTED, adds a network card for target to the host's rows
 * adapter, flagged with whether ACCESS_NETWORK_STATE is granted.
 */
package app.core

import androidx.leanback.widget.ListRow
import androidx.lifecycle.withStarted

class NetworkPermissionJob(

    private val host: HomeFragment,

    private val target: NetworkInfo2

) {

    suspend fun run() {

        // withStarted suspends until the lifecycle reaches STARTED and then runs the block.
        host.lifecycle.withStarted {

            val adapter = host.rowsAdapter

            // An empty adapter gets the card appended; otherwise it goes in front of the existing rows.
            if (adapter != null && adapter.size() == 0) {

                host.rowsAdapter?.add(

                    buildNetworkCard(

                        target,

                        host.context.let {

                            // A null context counts as permission not granted.
                            it != null && PlayerUtils.hasPermission(it, "android.permission.ACCESS_NETWORK_STATE")

                        }

                    )

                )

            } else {

                // This branch is also taken when rowsAdapter is null, and the safe call then adds
                // nothing.
                host.rowsAdapter?.add(

                    0,

                    buildNetworkCard(

                        target,

                        host.context.let {

                            it != null && PlayerUtils.hasPermission(it, "android.permission.ACCESS_NETWORK_STATE")

                        }

                    )

                )

            }

        }

    }

    // The network row as HomeFragment.insertAppsRow builds it: row 103 over the apps adapter,
    // whose one item is the connection's state.
    private fun buildNetworkCard(info: NetworkInfo2, granted: Boolean): ListRow {
        val apps = host.appsAdapter
        val state = info.toRowState(granted)
        if (apps != null && apps.size() == 0) apps.add(state) else apps?.replace(0, state)
        return ListRow(103L, null, apps)
    }

}
