/*
 * Logs an event in two steps: mode 0 posts a mode 1 copy to the owner's dispatcher, and mode 1
 * sends the event name and timestamp to the stage's session sink.
 */
package app.core;

public final class DeferredCallback implements Runnable {
    public final long timestamp;
    public final EventPipeline owner;
    public final String eventName;
    public final int mode;

    public DeferredCallback(EventPipeline tracker, long d, String s, int i) {
        this.mode = i;
        this.owner = tracker;
        this.timestamp = d;
        this.eventName = s;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Re-post to the dispatcher, which then logs the event.
                ((Dispatcher) this.owner.channel.dispatcher).post(
                        new DeferredCallback(this.owner, this.timestamp, this.eventName, 1));
                return;
            default:
                Stage stage = this.owner.stage;
                PendingTask pending = stage.pending;
                // A finished pending task suppresses the log; with no pending task the event is
                // still logged.
                if (pending != null && pending.done.get()) return;
                ((SessionSink) stage.sinkHolder.sink).logEvent(this.eventName, this.timestamp);
                return;
        }
    }
}
