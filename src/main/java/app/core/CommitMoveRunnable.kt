/*
 * Commits an edit-mode move once the move state is cleared: the item leaves its old place in the
 * row's adapter and is put at its new place, which the fragment then selects.
 */
package app.core

class CommitMoveRunnable(
    private val adapter: RowItemAdapter,
    private val oldPosition: Int,
    private val newPosition: Int,
    private val item: Any,
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        val from = adapter.indexOf(item).takeIf { it >= 0 } ?: oldPosition
        if (from >= adapter.size()) return
        adapter.removeItems(from, 1)
        val to = newPosition.coerceIn(0, adapter.size())
        adapter.add(to, item)
        // The views were already drawn at the new place while moving, so all of them are bound again.
        adapter.notifyArrayItemRangeChanged(0, adapter.size())
        fragment.view?.requestFocus()
    }
}
