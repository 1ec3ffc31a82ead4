/*
 * Coroutine body that stores an app the user marked as favourite: it is appended to the favourites
 * with the next order.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class AddFavoriteTask(
    private val viewModel: AppListViewModel,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddFavoriteLambda(viewModel.repository, packageName).invoke()
    }
}
