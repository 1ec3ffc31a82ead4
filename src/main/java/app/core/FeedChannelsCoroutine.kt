/*
 * The content feed's items for a studio snapshot: none unless the CHANNELS section is enabled,
 * otherwise the items of the repository's feed, loaded (or taken from its cache) on the IO
 * dispatcher, and none when the feed is off or could not be had.
 */
package app.core

import android.content.Context

suspend fun FeedChannelsCoroutine(sections: Set<FeedSection>, context: Context): List<ContentItem> {
    if (FeedSection.CHANNELS !in sections) return emptyList()
    return FeedRepository.getInstance(context).loadFeedAsync()?.items ?: emptyList()
}
