/*
 * Logs an event in two steps: mode 0 posts a mode 1 copy to the crash controller's worker, and
 * mode 1 sends the event name and timestamp to the controller's session log.
 */
package app.core;

public final class DeferredCallback implements Runnable {
    public final long timestamp;
    public final CrashReporter owner;
    public final String eventName;
    public final int mode;

    public DeferredCallback(CrashReporter tracker, long d, String s, int i) {
        this.mode = i;
        this.owner = tracker;
        this.timestamp = d;
        this.eventName = s;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Re-post to the controller's worker, which then logs the event.
                this.owner.controller.backgroundWorker.queue.executor.execute(
                        new DeferredCallback(this.owner, this.timestamp, this.eventName, 1));
                return;
            default:
                CrashController stage = this.owner.controller;
                CrashHandler pending = stage.exceptionHandler;
                // While the crash handler writes a crash the log is suppressed; with no handler the
                // event is still logged.
                if (pending != null && pending.handlingException.get()) return;
                ((SessionSink) stage.eventWriter).logEvent(this.eventName, this.timestamp);
                return;
        }
    }
}
