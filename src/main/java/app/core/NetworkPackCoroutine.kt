/*
 * Watches connectivity for a producer flow. With no network request from the repository, the flow
 * closes at once. Otherwise a child job awaits a connectivity reset and a ConnectivityCallback is
 * registered.
 */
package app.core

import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class NetworkPackCoroutine(
    private val repository: Defaults,
    private val connectivity: NetworkHolder,
) {
    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        val networkRequest: NetworkRequest = repository.networkRequest ?: run {
            // Nothing to observe: end the flow right away.
            scope.close()
            return
        }
        val retryJob = scope.launch {
            connectivity.awaitReset()
        }
        val callback = ConnectivityCallback(0, retryJob, scope)
        connectivity.connectivityManager.registerNetworkCallback(networkRequest, callback)
        // Suspends until the producer is closed or cancelled, then unregisters the callback so it
        // does not outlive the flow.
        scope.awaitClose {
            connectivity.connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
