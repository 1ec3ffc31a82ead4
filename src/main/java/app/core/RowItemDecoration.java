/*
 * Base class for row decorations that gives no insets and draws nothing until a subclass overrides
 * a hook. getItemOffsets releases the child's layout anchor before it clears the insets, so an
 * override that skips super also skips that release.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base item decoration: no insets and no drawing unless a subclass overrides the hooks.
 */
public abstract class RowItemDecoration {

    /** Optional hook; does nothing by default. */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /** Per-child insets; the default is no inset on any side. */
    public void getItemOffsets(Rect out, View child, RecyclerView parent, LayoutState state) {
        ((ChildLayoutParams) child.getLayoutParams()).anchor.getLayoutPosition();
        // All four sides are overwritten, so no inset from an earlier child carries over.
        out.set(0, 0, 0, 0);
    }

    /** Optional draw hook; draws nothing by default. */
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}
