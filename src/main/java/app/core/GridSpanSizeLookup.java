/*
 * Span sizes of the grid home screen in normal mode: the header (preview card and channel rows)
 * at position 0 spans the whole width, every app below takes one column.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager manager;

    public GridSpanSizeLookup(GridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? this.manager.getSpanCount() : 1;
    }
}
