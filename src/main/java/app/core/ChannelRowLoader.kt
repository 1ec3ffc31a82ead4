/*
 * Reads the channel list on the IO dispatcher, then passes the entries to the fragment's adapter
 * back on the calling coroutine's context.
 */
package app.core

import androidx.leanback.widget.ArrayObjectAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelRowLoader(private val host: RecommendationFragment) : suspend CoroutineScope.() -> kotlin.Unit {
	/** The form the fragment launches, with the coroutine's completion. */
	constructor(host: RecommendationFragment, completion: Continuation<*>?) : this(host)

	override suspend fun invoke(scope: CoroutineScope) = loadRows()

	suspend fun loadRows() {
		val entries = withContext(Dispatchers.IO) {
			ChannelListLoader.load(host.requireContext())
		}
		(host.appList as ArrayObjectAdapter).setItems(entries, null)
	}
}
