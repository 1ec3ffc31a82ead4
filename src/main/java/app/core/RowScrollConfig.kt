/*
 * How RowFocusHelper scrolls a row of cards: the card width and the left edge, both in dp, and
 * what it tells about each newly focused card.
 */
package app.core

data class RowScrollConfig(
    val itemWidthDp: Int,
    val edgeDp: Int,
    val onFocused: Mapper? = null,
)
