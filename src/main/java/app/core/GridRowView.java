/*
 * The vertical grid a VerticalGridFragment shows its items in. It keeps its column count, so
 * itemGrid can give the rows of the items laid out now: an item's row is its position over the
 * column count, and firstIndex is the position of the first child.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

public class GridRowView extends VerticalGridView {
    public int numColumns = 1;

    public GridRowView(Context context) {
        super(context);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    /** The rows of the laid-out items, or null while no item is laid out. */
    public final ItemGrid itemGrid() {
        if (getChildCount() == 0) {
            return null;
        }
        ItemGrid grid = new ItemGrid();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position == NO_POSITION) {
                continue;
            }
            if (grid.firstIndex == -1 || position < grid.firstIndex) {
                grid.firstIndex = position;
            }
            grid.locations.put(position, new ItemLocation(position / this.numColumns));
        }
        return grid;
    }
}
