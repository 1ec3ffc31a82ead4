/*
 * One candidate of the home screen's "for you" row: its key, kind, source (the group it counts
 * against), its position in its source, and the item shown when it is picked.
 */
package app.core

data class FeedCandidate(
    val id: String,
    val type: FeedKind,
    val itemType: String?,
    val position: Int,
    val payload: Any?,
)
