/*
 * An item decoration of a DpadRecyclerView: for each child that has an adapter position it asks
 * the subclass for that item's offsets, given the position and the DpadRecyclerView. Other
 * recycler views get no offsets.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public abstract class DpadDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent instanceof DpadRecyclerView)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            getItemOffsets(outRect, view, position, (DpadRecyclerView) parent, state);
        }
    }

    public abstract void getItemOffsets(Rect outRect, View view, int position, DpadRecyclerView parent, RecyclerView.State state);
}
