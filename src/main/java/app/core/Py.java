/*
 * Spacing for a grid: perpendicularEdge on the outer sides across the scroll direction,
 * itemSpacing between rows, edgeSpacing before the first and after the last row, and
 * perpendicularItem between the spans of one row. copy$default follows the Kotlin
 * default-argument convention: each set bit of mask (1, 2, 4, 8) keeps this decoration's value at
 * that position.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class Py extends RowItemDecoration {
    public final int perpendicularEdge;
    public final int itemSpacing;
    public final int edgeSpacing;
    public final int perpendicularItem;

    public Py(int perpendicularEdge, int itemSpacing, int edgeSpacing, int perpendicularItem) {
        this.perpendicularEdge = perpendicularEdge;
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
        this.perpendicularItem = perpendicularItem;
    }

    public static Py copy$default(Py py, int perpendicularEdge, int itemSpacing, int edgeSpacing, int perpendicularItem, int mask) {
        return new Py((mask & 1) != 0 ? py.perpendicularEdge : perpendicularEdge, (mask & 2) != 0 ? py.itemSpacing : itemSpacing,
                (mask & 4) != 0 ? py.edgeSpacing : edgeSpacing, (mask & 8) != 0 ? py.perpendicularItem : perpendicularItem);
    }

    @Override
    public void getItemOffsets(Rect out, View child, RecyclerView parent, LayoutState state) {
        super.getItemOffsets(out, child, parent, state);
        int spans = parent instanceof DpadRecyclerView ? Math.max(1, ((DpadRecyclerView) parent).getSpanCount()) : 1;
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int row = position / spans;
        int column = position % spans;
        int before = row == 0 ? this.edgeSpacing : this.itemSpacing;
        int after = row == (count - 1) / spans ? this.edgeSpacing : 0;
        int start = column == 0 ? this.perpendicularEdge : this.perpendicularItem / 2;
        int end = column == spans - 1 ? this.perpendicularEdge : this.perpendicularItem / 2;
        if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally()) {
            out.set(before, start, after, end);
        } else {
            out.set(start, before, end, after);
        }
    }
}
