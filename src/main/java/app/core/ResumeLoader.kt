/*
 * The home screen's content load on resume: the feed is fetched (the cache stays when that fails),
 * and its display form, filtered and with its ad slots placed, goes to loadFeedRow, which ranks it
 * into the "for you" row.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResumeLoader(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val repository = FeedRepository.getInstance(context)
        repository.loadFeedAsync()
        if (fragment.isAdded) fragment.loadFeedRow(repository.loadCachedDisplayFeed())
    }
}
