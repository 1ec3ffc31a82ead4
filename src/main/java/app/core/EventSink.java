/*
 * Told of media loads of one window and media period: dispatchLoad when a load happens,
 * dispatchLoadEnd when it ends, each with the load request and its result, and
 * dispatchUpstreamDiscarded when loaded media was dropped from the buffer. All default to ignoring
 * the event, so a listener overrides only what it hears.
 */
package app.core;

public interface EventSink {
    default void dispatchLoad(int windowIndex, PositionedValue mediaPeriodId, Request request, MediaLoadData result) {
    }

    default void dispatchLoadEnd(int windowIndex, PositionedValue mediaPeriodId, Request request, MediaLoadData result) {
    }

    default void dispatchUpstreamDiscarded(int windowIndex, PositionedValue mediaPeriodId, MediaLoadData data) {
    }
}
