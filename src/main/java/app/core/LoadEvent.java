/*
 * A load that started (kind 1) or completed (kind 0), with what it loaded. The load listeners that
 * the dispatcher serves are LoadErrorListeners, told of failed loads alone, so they let it pass.
 */
package app.core;

public final class LoadEvent implements ValueConsumer {
    public final LoadEventDispatcher dispatcher;
    public final Request loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadEvent(LoadEventDispatcher dispatcher, Request loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
    }
}
