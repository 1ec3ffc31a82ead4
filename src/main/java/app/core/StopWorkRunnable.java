/*
 * Stops one piece of work on a background thread. It removes the worker under the processor's
 * lock, then interrupts it outside the lock with the stop reason. With mStopInForeground it
 * removes unconditionally. Otherwise it stops the work only if the work is not in the foreground
 * and this exact spec is among the id's recorded runs.
 */
package app.core;

import java.util.Set;

@SuppressWarnings("SyntheticAccessor")
public final class StopWorkRunnable implements Runnable {
    public final ListenerRegistry mProcessor;
    public final WorkSpec mWorkSpec;
    public final boolean mStopInForeground;
    public final int reason;

    public StopWorkRunnable(
            ListenerRegistry processor,
            WorkSpec workSpec,
            boolean stopInForeground,
            int reason) {

        mProcessor = processor;
        mWorkSpec = workSpec;
        mStopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Removal and lookups use the string id, while the membership check below uses the whole
        // spec.
        String id = mWorkSpec.id.value;
        ResourceEntry wrapper = null;
        boolean stop;
        if (mStopInForeground) {
            // All map reads and removals happen under the shared lock so they do not race with the
            // processor's own updates.
            synchronized (mProcessor.lock) {
                wrapper = mProcessor.removeWorker(id);
            }
            stop = true;
        } else {
            stop = false;
            synchronized (mProcessor.lock) {
                if (mProcessor.foregroundWorkMap.get(id) != null) {
                    // Work running in the foreground is left alone here.
                    Logger4.getInstance();
                } else {
                    Set tokens = (Set) mProcessor.workRuns.get(id);
                    // A missing entry or a different spec for the same id leaves stop false, so
                    // nothing is interrupted.
                    if (tokens != null && tokens.contains(mWorkSpec)) {
                        wrapper = mProcessor.removeWorker(id);
                        stop = true;
                    }
                }
            }
        }
        if (stop) {
            // Runs after the lock is released. wrapper is whatever removeWorker returned.
            ListenerRegistry.interrupt(wrapper, reason);
        }

        Logger4.getInstance();
        Logger4.truncateTag("StopWorkRunnable");
    }
}
