/*
 * Item decoration that spaces a three-column grid evenly.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RowItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, LayoutState state) {
        int idx = parent.getChildAdapterPosition(view);
        Integer a = idx >= 0 ? idx : null;
        if (a == null) return;
        int i = a;
        int column = i % 3;
        int i2 = spacing;
        outRect.left = (column * i2) / 3;
        outRect.right = i2 - (((column + 1) * i2) / 3);
        outRect.bottom = i2;
    }
}
