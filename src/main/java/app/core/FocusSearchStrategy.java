/*
 * Contract for picking the next view to focus in a DpadRecyclerView, given the focused view, a
 * position and a direction.
 */
package app.core;

import android.view.View;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public interface FocusSearchStrategy {
    View findNextFocus(DpadRecyclerView recyclerView, View focusedView, int position, int direction);
}
