/*
 * The connectivity service that a network constraint watches, and how long it waits for a
 * network before it reports the constraint as not met.
 */
package app.core

import android.net.ConnectivityManager
import kotlinx.coroutines.delay

class NetworkHolder(
    @JvmField val connectivityManager: ConnectivityManager,
    @JvmField val delayMillis: Long = 1000L,
) {
    /** Suspends for the wait before the constraint counts as not met. */
    suspend fun awaitReset() {
        delay(delayMillis)
    }
}
