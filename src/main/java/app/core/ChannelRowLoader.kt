/*
 * Reads the channel list on the IO dispatcher, then passes the entries to the fragment's adapter
 * back on the calling coroutine's context.
 */
package app.core

import androidx.leanback.widget.ArrayObjectAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ChannelRowLoader(private val host: RecommendationFragment) {
	suspend fun loadRows() {
		val entries = withContext(Dispatchers.IO) {
			ChannelListLoader.load(host.requireContext())
		}
		(host.appList as ArrayObjectAdapter).ll(entries)
	}
}
