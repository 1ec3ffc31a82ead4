/*
 * The listener is tied to one work spec. A matching finish notification removes that spec from the
 * ConfigManager, keeps the rescheduling flag and releases waiters. A notification for any other
 * spec is only logged.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down its latch once the expected {@link ListenerPayload} reports execution finished.
 */
public final class WorkSpecListener implements ListenerCallback {
    public static final String TAG = Logger4.truncateTag("WorkSpecExecutionListener");

    public final ListenerPayload workSpec;
    public final ConfigManager delegate;
    public final CountDownLatch doneLatch;
    public boolean isFinished;

    public WorkSpecListener(ListenerPayload workSpec, ConfigManager delegate) {
        this.workSpec = workSpec;
        this.delegate = delegate;
        // With a count of 1, a single matching notification releases every waiter; later matches
        // leave the count at zero.
        this.doneLatch = new CountDownLatch(1);
        this.isFinished = false;
    }

    @Override
    public final void onExecutionFinished(ListenerPayload listenerPayload, boolean needsRescheduling) {
        // The match is decided by equals, so a different payload changes neither the latch nor
        // isFinished.
        if (!workSpec.equals(listenerPayload)) {
            String message = "Notified for " + listenerPayload + ", but was looking for "
                    + workSpec;
            Logger4.getInstance().logWarning(TAG, message);
        } else {
            delegate.remove(listenerPayload);
            // isFinished holds needsRescheduling, not completion. It is written before countDown,
            // so a thread that returns from await sees the value.
            isFinished = needsRescheduling;
            doneLatch.countDown();
        }
    }
}
