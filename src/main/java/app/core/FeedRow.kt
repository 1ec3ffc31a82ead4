/*
 * One row of the content feed: its id, its title, the Section its kind names and its cards. The
 * repository filters a row by copying it with fewer contents.
 */
package app.core

data class FeedRow(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val kind: Section,
    @JvmField val contents: List<ContentItem>,
)
