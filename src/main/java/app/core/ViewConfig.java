/*
 * The grid presenter of a VerticalGridFragment: how many columns its grid has, whether items
 * zoom on focus (animate), the fragment's selection delegate and the callback that a click on a
 * channel card goes to (listener). createGrid makes the grid in the dock; bind shows the items
 * through a leanback ItemBridgeAdapter and, with a listener, hands each bound card to a
 * ChannelToggleBinder, whose click listener toggles the channel.
 */
package app.core;

import android.view.ViewGroup;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;

public final class ViewConfig {
    /** -1 until set: a grid needs a column count before it is created. */
    public int numColumns = -1;
    public boolean animate = true;
    public ServiceAdapter delegate;
    public SwitchCallback listener;

    public ListHolder createGrid(ViewGroup parent) {
        if (this.numColumns <= 0) {
            throw new IllegalStateException("Number of columns must be set");
        }
        GridRowView grid = new GridRowView(parent.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setNumColumns(this.numColumns);
        return new ListHolder(grid, grid);
    }

    public void bind(ListHolder holder, ObjectAdapter items) {
        ItemBridgeAdapter bridge = new ItemBridgeAdapter(items);
        if (this.animate) {
            FocusHighlightHelper.setupBrowseItemFocusHighlight(bridge, FocusHighlight.ZOOM_FACTOR_MEDIUM, true);
        }
        final SwitchCallback callback = this.listener;
        if (callback != null) {
            final ChannelToggleBinder binder = new ChannelToggleBinder(callback);
            bridge.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
                @Override
                public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
                    ItemViewHolder2 item = new ItemViewHolder2(viewHolder.getPresenter(), viewHolder.itemView, (ViewHolder2) viewHolder.getViewHolder());
                    item.payload = viewHolder.getItem();
                    binder.attachClickListener(item);
                }

                @Override
                public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
                    ItemViewHolder2 item = new ItemViewHolder2(viewHolder.getPresenter(), viewHolder.itemView, (ViewHolder2) viewHolder.getViewHolder());
                    binder.detachClickListener(item);
                }
            });
        }
        holder.rowHolder.setAdapter(bridge);
    }
}
