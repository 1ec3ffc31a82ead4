/*
 * Hears the network that a network constraint asks for: once it is there the constraint is met,
 * once it is lost it is not, and either way the wait for a network (job) ends. kind 0 is the
 * network request's constraint.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    @JvmField val kind: Int,
    @JvmField val job: Job,
    @JvmField val scope: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        job.cancel(null)
        scope.trySend(true)
    }

    override fun onLost(network: Network) {
        job.cancel(null)
        scope.trySend(false)
    }
}
