/*
 * The item adapter hooks of the recommendation channels grid: a click on a channel card toggles
 * the channel through the grid's callback, which itemState holds.
 */
package app.core;

public final class ChannelToggleBinder extends ItemAdapter {
    /** What the binder acts through: the callback whose target is the channels fragment. */
    public static final class State {
        public SwitchCallback callback;
    }

    public final State itemState = new State();

    public ChannelToggleBinder(SwitchCallback callback) {
        this.itemState.callback = callback;
    }

    @Override
    public void attachClickListener(ItemViewHolder2 viewHolder) {
        if (itemState.callback != null) {
            viewHolder.itemHolder.view.setOnClickListener(new ItemAdapterClickListener(this, viewHolder, 1));
        }
    }

    @Override
    public void detachClickListener(ItemViewHolder2 viewHolder) {
        if (itemState.callback != null) {
            viewHolder.itemHolder.view.setOnClickListener(null);
        }
    }
}
