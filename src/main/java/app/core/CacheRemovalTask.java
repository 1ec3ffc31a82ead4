/*
 * Runs when the timer for one key of a WorkTimer expires. Under the timer's lock it removes the
 * key's task entry, and only if that entry was still there does it remove and call the key's
 * TimeoutCallback.
 */
package app.core;

import java.util.Objects;

public final class CacheRemovalTask implements Runnable {

    public final ListenerPayload key;
    public final WorkTimer owner;

    public CacheRemovalTask(WorkTimer workTimer, ListenerPayload listenerPayload) {
        this.owner = workTimer;
        this.key = listenerPayload;
    }

    @Override
    public final void run() {
        WorkTimer workTimer = this.owner;
        synchronized (workTimer.lock) {
            ListenerPayload listenerPayload = this.key;
            // If the entry is already gone, no callback runs, so cancelling a key before this task
            // runs stops its timeout. onTimeout is called while the lock is still held.
            if (((CacheRemovalTask) workTimer.timerTasks.remove(listenerPayload)) != null) {
                TimeoutCallback timeoutCallback = (TimeoutCallback) workTimer.timerCallbacks.remove(listenerPayload);
                if (timeoutCallback != null) {
                    timeoutCallback.onTimeout(listenerPayload);
                }
            } else {
                Logger4 logger4 = Logger4.getInstance();
                Objects.toString(listenerPayload);
                logger4.getClass();
            }
        }
    }
}
