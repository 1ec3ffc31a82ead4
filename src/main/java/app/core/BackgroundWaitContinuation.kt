/*
 * Suspends until the fragment's awaitBackground returns; the scope argument is not used.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class BackgroundWaitContinuation(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.awaitBackground()
    }
}
