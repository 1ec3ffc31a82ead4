/*
 * Started once the home screen's view exists: follows the home row view model's rows for as long
 * as the view's coroutine runs.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ViewCreatedLoader(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.__loadHomeRows()
    }
}
