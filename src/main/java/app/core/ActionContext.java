/*
 * The view holder of one home row (ListRowPresenter.newRowHolder): the row's container view and
 * its HorizontalGridView, the bound item and row, the header and container holders, the row
 * adapter, the dimmer with its select level, the selection and click listeners, the expanded,
 * selected and activation state, and the grid's own paddings, read once so that the presenter can
 * change them and go back.
 */
package app.core;

import androidx.leanback.widget.ListRow;
import android.view.View;

import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.HorizontalGridView;

public class ActionContext extends ViewHolder2 {
    public final HorizontalGridView gridView;
    public final ColorOverlayDimmer dimmer;
    public final int paddingTop;
    public final int paddingBottom;
    public final int paddingStart;
    public final int paddingEnd;
    public Object item;
    public ListRow row;
    public ViewHolder2 headerViewHolder;
    public ViewHolder2 containerHolder;
    public SelectionBinder adapter;
    public ResultHandler listener;
    public ResultHandler clickListener;
    public SelectionHandler selection;
    public float selectLevel;
    public boolean expanded;
    public boolean selected;
    /** 0 until the presenter sets it, then 1 for activated and 2 for not activated. */
    public int activationState;
    /** Set by the presenter once the holder is fully initialised. */
    public boolean pendingBindings;

    public ActionContext(View containerView, HorizontalGridView gridView) {
        super(containerView);
        this.gridView = gridView;
        this.dimmer = ColorOverlayDimmer.createDefault(containerView.getContext());
        this.paddingTop = gridView.getPaddingTop();
        this.paddingBottom = gridView.getPaddingBottom();
        this.paddingStart = gridView.getPaddingStart();
        this.paddingEnd = gridView.getPaddingEnd();
    }
}
