/*
 * Coroutine body that stores an app the user unmarked as favourite: it is removed from the
 * favourites.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class RemoveFavoriteTask(
    private val viewModel: AppListViewModel,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.removeDefaultApp(packageName)
    }
}
