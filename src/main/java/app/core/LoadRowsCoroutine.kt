/*
 * Adds a permission-state item to the favorites adapter when the selected home row has id 101: it
 * is appended when the adapter is empty and placed first otherwise. Any failure, such as a bad
 * index or a cast, is swallowed.
 */
package app.core

import androidx.leanback.widget.ListRow

internal fun HomeFragment.loadRows() {
    try {
        val rowsAdapter = this.job ?: return
        val selectedRow = rowsAdapter.items[this.selectedPosition.get()] as ListRow
        val rowId = selectedRow.id

        val state = HomeFragment.createPermissionState(this)

        if (rowId == 101L) {
            val adapter = favoritesAdapter
            if (adapter != null && adapter.items.isEmpty()) {
                val favAdapter = favoritesAdapter ?: return
                favAdapter.add(state)
                return
            }
            val favAdapter = favoritesAdapter ?: return
            favAdapter.add(0, state)
        }
    } catch (e: Throwable) {}
}
