/*
 * Once the host's lifecycle is at least STARTED, adds a network card for target to the host's rows
 * adapter, flagged with whether ACCESS_NETWORK_STATE is granted.
 */
package app.core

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
            if (adapter != null && adapter.items.size == 0) {

                host.rowsAdapter?.add(

                    buildNetworkCard(

                        target,

                        host.context.let {

                            // A null context counts as permission not granted.
                            it != null && hasPermission(it, "android.permission.ACCESS_NETWORK_STATE")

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

                            it != null && hasPermission(it, "android.permission.ACCESS_NETWORK_STATE")

                        }

                    )

                )

            }

        }

    }

}
