/*
 * Registers the given URI as a trigger with the resolver's manager.
 */
package app.core

import android.net.Uri

class UriResolveJob(
    private val resolver: UriResolver,
    private val uri: Uri,
) {
    suspend fun run() {
        val manager = resolver.manager
        manager.registerTrigger(uri)
    }
}
