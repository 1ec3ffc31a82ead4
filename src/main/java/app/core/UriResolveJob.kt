/*
 * Registers the given URI as a trigger with the resolver's manager.
 */
package app.core

import android.net.Uri
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UriResolveJob(
    private val resolver: MeasurementAdapter,
    private val uri: Uri,
) {
    suspend fun run() {
        suspendCoroutineUninterceptedOrReturn<Any?> { MeasurementAdapter.registerTriggerImpl(resolver, uri, it) }
    }
}
