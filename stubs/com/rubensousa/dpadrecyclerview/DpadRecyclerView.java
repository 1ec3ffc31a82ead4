/*
 * Stand-in for the dpadrecyclerview library's DpadRecyclerView (the library is not served by
 * Maven Central). A RecyclerView for D-pad navigation: it lays its items out with a
 * PivotLayoutManager (one column unless told otherwise), lets the D-pad move focus from item to
 * item, keeps the focused item as the selected one and scrolls it to the list's center.
 */
package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LoopDirection;

import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

import java.util.ArrayList;

public class DpadRecyclerView extends RecyclerView {
    /** Read by listeners before they look at the selection; stays 0. */
    public static int e0;
    /** The list's pivot layout manager, or null when another manager was set. */
    public PivotLayoutManager V;
    /** Listeners of the selected item, added by the screens that own the list. */
    public final ArrayList R = new ArrayList();
    /** Set by p() once the list tells its selection listeners about changes. */
    private boolean selectionDispatch;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        if (getLayoutManager() == null) {
            setLayoutManager(new PivotLayoutManager(context));
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        V = layout instanceof PivotLayoutManager ? (PivotLayoutManager) layout : null;
        if (V != null) {
            V.lll.recyclerView = this;
        }
    }

    /** The pivot layout manager; throws when the list has none. */
    public PivotLayoutManager q() {
        if (V == null) {
            throw new IllegalStateException("DpadRecyclerView needs a PivotLayoutManager");
        }
        return V;
    }

    public PivotLayoutManager requireDpadLayoutManager() {
        return q();
    }

    /** Turns on telling the selection listeners about the selected item. */
    public void p() {
        selectionDispatch = true;
    }

    /** Called by the layout manager when a child takes focus and becomes the selection. */
    public void dispatchSelection(View child, int position) {
        if (selectionDispatch) {
            for (int i = R.size() - 1; i >= 0; i--) {
                Object listener = R.get(i);
                if (listener instanceof OnSelectionListener) {
                    ((OnSelectionListener) listener).onSelected(this, child, position);
                }
            }
        }
    }

    /** Scrolls the selected item back to the list's center. */
    public void m() {
        if (V == null) {
            return;
        }
        View selected = V.findViewByPosition(getSelectedPosition());
        if (selected != null) {
            int delta = V.pivotDelta(selected);
            scrollBy(V.getOrientation() == HORIZONTAL ? delta : 0, V.getOrientation() == VERTICAL ? delta : 0);
        }
    }

    /** Keeps the selection within the adapter's range after its items changed. */
    public void refreshLayoutState() {
        if (V != null) {
            V.lll.updatePivot(getSelectedPosition(), V.lll.scrollOffset);
        }
    }

    public int getSelectedPosition() {
        return V == null ? -1 : V.lll.pivotPosition;
    }

    public int getSpanCount() {
        return V == null ? 1 : V.getSpanCount();
    }

    public int getOrientation() {
        return V == null ? VERTICAL : V.getOrientation();
    }

    /** The list never loops: its first and last items stay its ends. */
    public LoopDirection getLoopDirection() {
        return LoopDirection.NONE;
    }

    /** The holder of the item at the adapter position, or null when it is not attached. */
    public RecyclerView.ViewHolder l0l(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    /** The item view that holds the given view, or null. */
    public View loo(View view) {
        return findContainingItemView(view);
    }

    /** The holder of an item view, or null when the adapter's holders are of another kind. */
    public app.core.ViewHolder lob(View itemView) {
        RecyclerView.ViewHolder holder = getChildViewHolder(itemView);
        return holder instanceof app.core.ViewHolder ? (app.core.ViewHolder) holder : null;
    }

    /** Focus coming back to the list goes to the selected item. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = V == null ? null : V.findViewByPosition(getSelectedPosition());
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (V != null && V.lll.recyclerView == this) {
            V.lll.setPendingFocus(focused);
        }
    }

    /** A selection listener: told which item became the selected one. */
    public interface OnSelectionListener {
        void onSelected(DpadRecyclerView parent, View child, int position);
    }
}
