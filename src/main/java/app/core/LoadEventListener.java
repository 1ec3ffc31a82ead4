/*
 * Told of a media load event: the window, the media period, the load request and its result, and
 * the kind of event (started, completed, canceled or failed).
 */
package app.core;

public interface LoadEventListener {
    void onLoadEvent(int windowIndex, PositionedValue mediaPeriodId, Request request, MediaLoadData result, int mode);
}
