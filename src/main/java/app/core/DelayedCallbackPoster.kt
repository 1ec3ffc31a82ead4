/*
 * Waits for the configured delay, then passes a ConstraintsNotMetReason built with 7 to the
 * emitter through trySend.
 */
package app.core

import kotlinx.coroutines.channels.ProducerScope


class DelayedCallbackPoster(private val config: NetworkHolder, private val emitter: ProducerScope<Any?>) {
    suspend fun post() {
        val delayMillis = config.delayMillis
        DelayUtil.waitFor(delayMillis)
        Logger4.getInstance()
        val mode = RenderFactory.mode
        val reason = ConstraintsNotMetReason(7)
        emitter.trySend(reason)
    }
}
