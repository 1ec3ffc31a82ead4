/*
 * Registered on the job of an actor's scope (kind 2): when the scope completes, the actor's
 * completion action runs with the cause and the actor's message queue is closed with it, so no
 * later message is taken.
 */
package app.core

import kotlinx.coroutines.channels.Channel

class CompletionHook(
    private val kind: Int,
    private val action: CompletionAction,
    private val owner: WorkCoordinator,
) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        action(cause)
        @Suppress("UNCHECKED_CAST")
        (owner.pending as Channel<Any?>).close(cause)
    }
}
