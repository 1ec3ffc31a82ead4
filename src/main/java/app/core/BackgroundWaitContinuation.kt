/*
 * Suspends until the fragment's TV channels row load (loadTvChannelsRow, the one suspend load of
 * HomeFragment that no other block launches) returns; the scope argument is not used.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class BackgroundWaitContinuation(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadTvChannelsRow()
    }
}
