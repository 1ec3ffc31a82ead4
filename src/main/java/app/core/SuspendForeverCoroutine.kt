/*
 * Collects the app event flow with an ActivityEventCollector for provider, suspending while collection
 * runs.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The event collection, as MainViewModel launches it. */
internal class SuspendForeverCoroutine(
    private val provider: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = suspendForeverCoroutine(provider)
}

suspend fun suspendForeverCoroutine(provider: MainViewModel) {
        AppEvents.events.flow.collect(ActivityEventCollector(3, provider))
    }
