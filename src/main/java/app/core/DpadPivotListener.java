/*
 * When a recycled child holds the currently selected adapter position, resets the focus helper of
 * the attached pivot layout manager. It zeroes the pivot and scroll offsets when the manager's
 * flag asks for it, walks the change listeners from last to first when a focused holder and view
 * are recorded, and clears the remembered focused holder.
 */
package app.core;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

import java.util.ArrayList;

public final class DpadPivotListener implements ViewAttachListener {

    public final DpadRecyclerView recyclerView;

    public DpadPivotListener(DpadRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChildRecycled(ItemHolder holder) {
        int initToken = DpadRecyclerView.e0;
        int position = holder.getAdapterPosition();
        // -1 is the no-position value, so holders not bound to an adapter position are ignored.
        if (position != -1 && position == this.recyclerView.getSelectedPosition()) {
            PivotLayoutManager manager = this.recyclerView.V;
            // With no layout manager attached, nothing is reset.
            if (manager != null) {
                DpadFocusHelper helper = manager.lll;
                // Offsets are zeroed only when the manager's loo flag is set.
                if (manager.loo) {
                    helper.pivotPosition = 0;
                    helper.scrollOffset = 0;
                    helper.pivotOffset = 0;
                }

                if (helper.lastFocusedHolder != null && helper.recyclerView != null) {
                    ArrayList listeners = helper.changeListeners;
                    int index = listeners.size() - 1;

                    // Walks backwards from the last listener; the body only calls getClass on each
                    // entry, which throws if an entry is null.
                    while (-1 < index) {
                        PivotChangeListener listener = (PivotChangeListener) listeners.get(index);
                        listener.getClass();
                        --index;
                    }
                }

                // Cleared whether or not the listener walk ran.
                helper.lastFocusedHolder = null;
            }

        }
    }
}
