/*
 * Handles a deep-linked feed item id for FeedDeepLinkActivity. If the item is found it is opened.
 * Otherwise a short toast says either that the feed is switched off or that the item is gone.
 */
package app.core

import android.widget.Toast
import tss.t.tslauncher.publish.FeedDeepLinkActivity
import tss.t.tslauncher.tv.R

internal object FeedDeepLinkHandler {
    suspend fun run(helper: FeedDeepLinkActivity, id: String) {
        val t: ContentItem? = FeedDeepLinkActivity.lookupFeedItem(helper, id)
        if (t != null) {
            LauncherUtils2.openContentItem(helper, t)
        } else if (!AppUtils.isFeedEnabled(helper.applicationContext)) {
            Toast.makeText(
                helper.applicationContext,
                R.string.publish_feed_off,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                helper.applicationContext,
                R.string.publish_item_gone,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Reached on every branch, so the activity always closes after handling the link.
        helper.finish()
    }
}
