/*
 * One parsed content feed: its version, the flat list of items (the hero cards), the grouped rows,
 * when it was fetched and for which locale, and the ad slots picked for display. A feed with
 * neither items nor groups is empty.
 */
package app.core

data class FeedSnapshot(
    @JvmField val version: String,
    @JvmField val items: List<ContentItem>,
    @JvmField val groups: List<FeedRow>,
    @JvmField val fetchedAt: Long,
    @JvmField val locale: String,
    @JvmField val adSlots: List<ContentItem>,
) {
    val isEmptyFeed: Boolean
        get() = items.isEmpty() && groups.isEmpty()
}
