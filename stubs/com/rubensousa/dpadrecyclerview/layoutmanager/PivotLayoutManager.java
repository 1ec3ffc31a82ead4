/*
 * Stand-in for the dpadrecyclerview library's PivotLayoutManager (the library is not served by
 * Maven Central). A grid layout manager for D-pad lists: GridLayoutManager, through
 * BaseLayoutManager, lays out the rows and moves focus between children, and this class keeps
 * the focused child as the pivot. The pivot position lives in the project's DpadFocusHelper
 * (lll); when a child takes focus it becomes the pivot, the DpadRecyclerView tells its
 * selection listeners, and the list scrolls so that the child's center sits on the list's
 * center, as far as the list's ends allow.
 */
package com.rubensousa.dpadrecyclerview.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseLayoutManager;
import app.core.DpadFocusHelper;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public class PivotLayoutManager extends BaseLayoutManager {
    /** The pivot: its position, offset and the listeners told about focus in the list. */
    public final DpadFocusHelper lll;
    /** When set, recycling the selected child moves the pivot back to the first item. */
    public boolean loo;
    /** The list this manager lays out, or null while detached. */
    public RecyclerView I;
    /** Layout direction facts read by the list's decorations. */
    public final LayoutInfo ol = new LayoutInfo();

    public PivotLayoutManager(Context context) {
        this(context, 1, RecyclerView.VERTICAL);
    }

    public PivotLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
        this.lll = new DpadFocusHelper(this, null);
    }

    public LayoutInfo getLayoutInfo() {
        updateLayoutInfo();
        return ol;
    }

    private void updateLayoutInfo() {
        ol.O0 = getReverseLayout() != (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                && getOrientation() == RecyclerView.HORIZONTAL);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Decorations read ol while the children are laid out.
        updateLayoutInfo();
        super.onLayoutChildren(recycler, state);
    }

    /** Number of attached children. */
    public int o1l() {
        return getChildCount();
    }

    /** The attached child at the given index, or null. */
    public View l01(int index) {
        return getChildAt(index);
    }

    /** Adapter position of the first attached child, or -1 with none. */
    public int ill() {
        View first = getChildAt(0);
        return first == null ? -1 : getPosition(first);
    }

    public void measure(View view) {
        measureChildWithMargins(view, 0, 0);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        I = view;
        if (view instanceof DpadRecyclerView) {
            lll.recyclerView = (DpadRecyclerView) view;
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        I = null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return getOrientation() == RecyclerView.HORIZONTAL
                ? new DpadLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new DpadLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new DpadLayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new DpadLayoutParams(params);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams params) {
        return params instanceof DpadLayoutParams;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int spanCount = getSpanCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            DpadLayoutParams params = (DpadLayoutParams) child.getLayoutParams();
            int position = params.getViewAdapterPosition();
            params.spanGroupIndex = position == RecyclerView.NO_POSITION ? -1
                    : getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // The pivot keeps its place in the adapter's range after items change.
        if (lll.pivotPosition != -1 || state.getItemCount() > 0) {
            lll.updatePivot(lll.pivotPosition == -1 ? 0 : lll.pivotPosition, lll.scrollOffset);
        }
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int position = getPosition(child);
        if (lll.updatePivot(position, 0) && parent instanceof DpadRecyclerView) {
            ((DpadRecyclerView) parent).dispatchSelection(child, position);
        }
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    /** Scrolls so that the child's center lies on the list's center; the list's ends stop it. */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        int delta = pivotDelta(child);
        if (delta == 0) {
            return false;
        }
        int dx = getOrientation() == RecyclerView.HORIZONTAL ? delta : 0;
        int dy = getOrientation() == RecyclerView.VERTICAL ? delta : 0;
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }

    /** Distance from the child's center to the center of the list's padded area. */
    public int pivotDelta(View child) {
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center;
        }
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - center;
    }

    /** Whether the layout runs from the end: reversed, or horizontal and right to left. */
    public static final class LayoutInfo {
        public boolean O0;

        public boolean isReversed() {
            return O0;
        }
    }
}
