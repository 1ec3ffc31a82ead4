/*
 * Checks for the asset off the calling thread, then decides on the caller's dispatcher whether a
 * rebuild is still wanted.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Checks for the style's standby asset on the IO dispatcher and, if it is
 * there while the host is still running with the same rebuild token,
 * rebuilds the effect.
 */
class DeferredRefresh(
    private val host: StandbyView,
    private val token: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        val hasAsset = withContext(Dispatchers.IO) {
            StandbyAssetDownloader(host.style, host.context).download()
        }
        // The token is fixed at construction, so with token 3 and a current generation of 4,
        // this stale refresh does nothing.
        if (hasAsset && host.running && token == host.generation) {
            host.rebuildEffect()
        }
    }
}
