/*
 * Adds a permission-state item to the favorites adapter when the selected home row has id 101: it
 * is appended when the adapter is empty and placed first otherwise. Any failure, such as a bad
 * index or a cast, is swallowed.
 */
package app.core

import androidx.leanback.widget.ListRow

internal fun HomeFragment.loadRows() {
    try {
        val rowsAdapter = this.rowsAdapter ?: return
        val selectedRow = rowsAdapter.get(this.selectedPositionRef.get()) as ListRow
        val rowId = selectedRow.id

        val state = LoadRowsSuspendLambda.bluetoothState(context ?: return)

        if (rowId == 101L) {
            val adapter = favoritesAdapter
            if (adapter != null && adapter.size() == 0) {
                val favAdapter = favoritesAdapter ?: return
                favAdapter.add(state)
                return
            }
            val favAdapter = favoritesAdapter ?: return
            favAdapter.add(0, state)
        }
    } catch (e: Throwable) {}
}
