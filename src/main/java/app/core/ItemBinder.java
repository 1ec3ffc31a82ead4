/*
 * Adapts a stored load event into a call on a LoadEventListener, passing the stored request,
 * result and mode together with the dispatcher's window index and event listener.
 */
package app.core;

public final class ItemBinder implements ValueConsumer {
    public final LoadEventDispatcher item;
    public final Request listener;
    public final MediaLoadData config;
    public final int mode;

    public ItemBinder(LoadEventDispatcher item, Request listener, MediaLoadData config, int mode) {
        this.item = item;
        this.listener = listener;
        this.config = config;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        ((LoadEventListener) obj).onLoadEvent(item.windowIndex, item.eventListener, listener, config, mode);
    }
}
