/*
 * The selection of a rows list: the selected position and holder, the adapter and grid that show
 * the rows, and a lock that is held while the rows are updated so that selection events are
 * ignored meanwhile. A selected holder's row view is marked selected.
 */
package app.core;

import androidx.leanback.widget.VerticalGridView;

public class FocusState {
    public final Lock updateLock = new Lock();
    public int selectedPosition;
    public ItemViewHolder2 selectedHolder;
    public RecyclerBaseAdapter adapter;
    public VerticalGridView gridView;

    public static void setHolderSelected(ItemViewHolder2 holder, boolean selected, boolean immediate) {
        holder.itemView.setSelected(selected);
    }

    /** Held (locked) while the rows are being updated. */
    public static final class Lock {
        public boolean locked;
    }
}
