/*
 * Follows the card selected in the home rows: the fragment keeps the card's item, which the focus
 * hint reads, and its holder; the selection state keeps the row and the item.
 */
package app.core

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter as LeanbackRowPresenter

class RowSelectionListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: HomeFragment,
    private val state: SelectionState,
) : OnItemViewSelectedListener {
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: LeanbackRowPresenter.ViewHolder?, row: Row?) {
        state.row = row
        state.item = item
        fragment.focusedItem = item
        fragment.selectedHolder = itemViewHolder
    }
}
