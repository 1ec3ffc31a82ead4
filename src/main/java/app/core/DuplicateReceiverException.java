/*
 * The event loop of a thread that runs unconfined coroutines: useCount counts the loops running
 * on it (unconfined ones in the upper 32 bits), and resumes that come in while one runs wait in
 * a queue instead of nesting.
 */
package app.core;

import java.util.ArrayDeque;

public final class DuplicateReceiverException {
    public long useCount;
    private final ArrayDeque<Runnable> unconfinedQueue = new ArrayDeque<>();

    private static long delta(boolean unconfined) {
        return unconfined ? 4294967296L : 1L;
    }

    public void incrementUseCount(boolean unconfined) {
        this.useCount += delta(unconfined);
    }

    public void decrementUseCount(boolean unconfined) {
        this.useCount -= delta(unconfined);
    }

    public void dispatchUnconfined(Runnable task) {
        this.unconfinedQueue.addLast(task);
    }

    /** Runs the next queued task; false when none was waiting. */
    public boolean processUnconfinedEvent() {
        Runnable task = this.unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
