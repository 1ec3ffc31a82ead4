/*
 * Forwards a load event to an EventSink, taking the window index and event listener from the
 * stored LoadEventDispatcher and passing along the stored request and result.
 */
package app.core;

public final class ActionConsumer implements ValueConsumer {
  public final int mode;
  public final LoadEventDispatcher range;
  public final Request option;
  public final MediaLoadData listener;

  public ActionConsumer(LoadEventDispatcher range, Request option, MediaLoadData listener, int mode) {
    this.mode = mode;
    this.range = range;
    this.option = option;
    this.listener = listener;
  }

  @Override
  public void accept(Object obj) {
    // Mode 0 reports the load itself; any other mode reports its end through dispatchLoadEnd.
    switch (mode) {
      case 0:
        EventSink eventSink = (EventSink) obj;
        LoadEventDispatcher range = this.range;
        eventSink.dispatchLoad(range.windowIndex, range.eventListener, option, listener);
        break;
      default:
        EventSink eventSink2 = (EventSink) obj;
        LoadEventDispatcher range2 = this.range;
        eventSink2.dispatchLoadEnd(range2.windowIndex, range2.eventListener, option, listener);
        break;
    }
  }
}
