/*
 * The work constraint of a network request (from API 28): the connectivity service it watches,
 * and how long it waits for a network before it reports the constraint as not met.
 */
package app.core

import android.net.ConnectivityManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class NetworkHolder(
    @JvmField val connectivityManager: ConnectivityManager,
    @JvmField val delayMillis: Long = 1000L,
) : ActionHandler3 {
    /** Suspends for the wait before the constraint counts as not met. */
    suspend fun awaitReset() {
        delay(delayMillis)
    }

    override fun isEnabled(spec: WorkSpec2): Boolean = spec.constraints.networkRequest != null

    /** A network request is only followed through its flow; it is never read at once. */
    override fun isAllowed(spec: WorkSpec2): Boolean {
        if (!isEnabled(spec)) return false
        throw IllegalStateException("A network request constraint is followed through createRequest, not read at once")
    }

    /** Met while the requested network is there, not met (reason 7, connectivity) once it is lost. */
    override fun createRequest(defaults: Defaults): Flow<Any?> =
        callbackFlow<Boolean> { NetworkPackCoroutine(defaults, this@NetworkHolder)(this) }
            .map { met -> if (met) EmptySlot.instance else ConstraintsNotMetReason(7) }
}
