/*
 * A queue of pending callbacks that CallbackRunnable drains on its thread: drainPending runs what
 * was queued before, drain runs the queue, and its flag says whether the caller is the one that
 * filled it.
 */
package app.core;

public interface CallbackTarget {
    void drainPending();

    void drain(boolean fromProducer);
}
