/*
 * The grid layout manager under the D-pad lists, with the child access and recycling that their
 * layout recycler uses: childAt and childCount read the attached children, and recycleView
 * removes a child and hands it to the list's recycler.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class BaseLayoutManager extends GridLayoutManager {
    public BaseLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public final View childAt(int index) {
        return getChildAt(index);
    }

    public final int childCount() {
        return getChildCount();
    }

    public final void recycleView(View view, ViewRecycler recycler) {
        removeAndRecycleView(view, recycler.recycler);
    }
}
