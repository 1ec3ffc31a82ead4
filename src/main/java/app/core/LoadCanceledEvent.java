/*
 * A load that was canceled, with what it loaded and why. The load listeners that the dispatcher
 * serves are LoadErrorListeners, told of failed loads alone, so they let it pass.
 */
package app.core;

public final class LoadCanceledEvent implements ValueConsumer {
    public final LoadEventDispatcher dispatcher;
    public final Request loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int failureReason;

    public LoadCanceledEvent(LoadEventDispatcher dispatcher, Request loadEventInfo, MediaLoadData mediaLoadData, int failureReason) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.failureReason = failureReason;
    }

    @Override
    public void accept(Object listener) {
    }
}
