/*
 * Binds one row's ActionContext to its view holder with help from the ListRowPresenter held alongside it. Binding
 * applies a dim overlay and activation, attach and detach manage a click listener, and attaching
 * to the window sets the transition-group flag and a shadow. The presenter's pendingBindings map also
 * caps recycled-view pools per recycler.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SelectionBinder extends ItemAdapter {

    public final ListRowPresenter selectionController;
    public final ActionContext itemState;

    public SelectionBinder(ListRowPresenter selectionController, ActionContext rowState) {
        this.selectionController = selectionController;
        this.itemState = rowState;
    }

    @Override
    public void bindViewHolder(ItemViewHolder2 viewHolder) {
        View view = viewHolder.itemView;
        ListRowPresenter controller = this.selectionController;
        ActionContext state = this.itemState;

        controller.applyDimOverlay(state, view);

        // activationState 1 activates the view and 2 deactivates it. Any other value leaves the
        // view's activated flag as it was, for example from a previous bind.
        if (state.activationState == 1) {
            view.setActivated(true);
        } else if (state.activationState == 2) {
            view.setActivated(false);
        }
    }

    @Override
    public void trimRecycledViews(Presenter recycler, int poolMax) {
        RecyclerView.RecycledViewPool pool = this.itemState.gridView.getRecycledViewPool();
        HashMap customLimits = this.selectionController.getPendingBindings();
        // The limit comes from pendingBindings keyed by this recycler and defaults to 24 when the
        // key is absent.
        int targetSize = customLimits.containsKey(recycler) ? (Integer) customLimits.get(recycler) : 24;

        // Caps the scrap heap of this view type at the configured size; scrap is dropped from the
        // end until the heap fits. For example, 30 cached views with a limit of 24 lose the last 6.
        pool.setMaxRecycledViews(poolMax, targetSize);
    }

    @Override
    public void attachClickListener(ItemViewHolder2 viewHolder) {
        if (this.itemState.clickListener != null) {
            viewHolder.itemHolder.view.setOnClickListener(new ItemAdapterClickListener(this, viewHolder, 0));
        }
    }

    @Override
    public void detachClickListener(ItemViewHolder2 viewHolder) {
        // This mirrors the attach check, so it only clears listeners that attachClickListener
        // could have set.
        if (this.itemState.clickListener != null) {
            viewHolder.itemHolder.view.setOnClickListener(null);
        }
    }

    @Override
    public void onViewAttached(ItemViewHolder2 viewHolder) {
        View view = viewHolder.itemView;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setTransitionGroup(true);
        }

        ListRowPresenter controller = this.selectionController;
        TransitionHelper areaController = controller.getOptions();
        if (areaController != null) {
            areaController.applyShadow(view);
        }
    }


}
