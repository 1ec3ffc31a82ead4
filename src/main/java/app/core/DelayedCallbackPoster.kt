/*
 * Waits for the configured delay, then passes a ConstraintsNotMetReason built with 7 to the
 * emitter through oO.
 */
package app.core

import app.core.Ee0
import app.core.Fe0

class DelayedCallbackPoster(private val config: NetworkHolder, private val emitter: Fe0) {
    suspend fun post() {
        val delayMillis = config.delayMillis
        DelayUtil.waitFor(delayMillis)
        Logger4.current()
        val mode = RenderFactory.mode
        val reason = ConstraintsNotMetReason(7)
        (emitter as Ee0).oO(reason)
    }
}
