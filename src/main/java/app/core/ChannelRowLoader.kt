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

class ChannelRowLoader(
	private val host: RecommendationFragment,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
	override suspend fun invoke(scope: CoroutineScope) = loadRows()

	suspend fun loadRows() {
		val entries = withContext(Dispatchers.IO) {
			ChannelListLoader.load(host.requireContext())
		}
		(host.appList as ArrayObjectAdapter).setItems(entries, null)
	}
}
