/*
 * Fetches a fresh feed for a preview card and hands it to the card; when the fetch gives nothing,
 * the card keeps the feed it shows.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchAndDeliverCoroutine(
    private val view: FocusableView,
    private val repository: FeedRepository,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = repository.loadFeedAsync() ?: return
        view.updateItems(snapshot)
    }
}
