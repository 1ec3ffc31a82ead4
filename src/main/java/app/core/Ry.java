/*
 * Spacing for a one-span row: perpendicularEdge on both sides across the scroll direction,
 * itemSpacing between neighbours and edgeSpacing before the first and after the last item.
 * copy$default follows the Kotlin default-argument convention: each set bit of mask (1, 2, 4)
 * keeps this decoration's value at that position.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class Ry extends RowItemDecoration {
    public final int perpendicularEdge;
    public final int itemSpacing;
    public final int edgeSpacing;

    public Ry(int perpendicularEdge, int itemSpacing, int edgeSpacing) {
        this.perpendicularEdge = perpendicularEdge;
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    public static Ry copy$default(Ry ry, int perpendicularEdge, int itemSpacing, int edgeSpacing, int mask) {
        return new Ry((mask & 1) != 0 ? ry.perpendicularEdge : perpendicularEdge,
                (mask & 2) != 0 ? ry.itemSpacing : itemSpacing, (mask & 4) != 0 ? ry.edgeSpacing : edgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect out, View child, RecyclerView parent, LayoutState state) {
        super.getItemOffsets(out, child, parent, state);
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position == 0 ? this.edgeSpacing : this.itemSpacing;
        int after = position == count - 1 ? this.edgeSpacing : 0;
        if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally()) {
            out.set(before, this.perpendicularEdge, after, this.perpendicularEdge);
        } else {
            out.set(this.perpendicularEdge, before, this.perpendicularEdge, after);
        }
    }
}
