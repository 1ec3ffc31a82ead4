/*
 * Undoes an edit-mode move that was not committed: the item drawn at the drop place goes back to
 * its old place in the row's adapter, and the moved card takes the focus again.
 */
package app.core

import androidx.leanback.widget.Presenter

class RevertMoveRunnable(
    private val adapter: RowItemAdapter,
    private val fromPosition: Int,
    private val toPosition: Int,
    @Suppress("UNUSED_PARAMETER") item: Any,
    @Suppress("UNUSED_PARAMETER") fragment: HomeFragment,
    private val holder: Presenter.ViewHolder?,
) : Runnable {
    override fun run() {
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition != toPosition && fromPosition < adapter.size() && toPosition < adapter.size()) {
            adapter.notifyMoved(fromPosition, toPosition)
        }
        holder?.view?.requestFocus()
    }
}
