/*
 * Column spans of the phone app grid: the adapter's header rows (search hint, count, no-match
 * note) take the whole row, each app one cell.
 */
package common;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.AccountSearchController;
import app.core.EntryRow;

public final class PhoneGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final AccountSearchController controller;
    public final int columns;

    public PhoneGridSpanLookup(AccountSearchController controller, int columns) {
        this.controller = controller;
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        java.util.List items = (java.util.List) controller.adapter.items;
        if (items == null || position < 0 || position >= items.size()) return columns;
        return items.get(position) instanceof EntryRow ? 1 : columns;
    }
}
