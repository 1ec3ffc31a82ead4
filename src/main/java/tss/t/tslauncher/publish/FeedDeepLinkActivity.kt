/*
 * Opens a feed item from a tslauncher://feed/<id> link, the playback link that EngagePublisher and
 * the watch-next programs publish. The last path segment is the item id; FeedDeepLinkHandler looks
 * it up through lookupFeedItem, opens it or toasts why not, and finishes the activity. A link
 * without an id finishes at once.
 */
package tss.t.tslauncher.publish

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.ContentItem
import app.core.FeedDeepLinkHandler
import app.core.FeedRepository
import kotlinx.coroutines.launch

class FeedDeepLinkActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent?.data?.lastPathSegment
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        lifecycleScope.launch { FeedDeepLinkHandler.run(this@FeedDeepLinkActivity, id) }
    }

    companion object {
        /**
         * Looks for the item first in the cached feed, then in a freshly loaded one; null when
         * neither holds it.
         */
        @JvmStatic
        suspend fun lookupFeedItem(context: Context, id: String): ContentItem? {
            val repository = FeedRepository(context.applicationContext)
            return repository.loadCachedDisplayFeed()?.findItem(id)
                ?: repository.loadFeedAsync()?.findItem(id)
        }

        private fun app.core.FeedSnapshot.findItem(id: String): ContentItem? =
            items.firstOrNull { it.id == id } ?: groups.flatMap { it.contents }.firstOrNull { it.id == id }
    }
}
