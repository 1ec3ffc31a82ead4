package app.core;

import android.os.Message;

/**
 * Reusable holder for an Android Message: send() dispatches the message to its target, then
 * returns the holder to MessagePool.
 */
public final class PooledMessage {
    public Message message;

    public final void send() {
        final var message = this.message;
        // Calling getClass on a null reference throws, so a holder with no message fails before
        // anything is sent or recycled.
        message.getClass();
        message.sendToTarget();
        recycle();
    }

    // Returns this wrapper to the shared pool, which holds at most 50 entries.
    public final void recycle() {
        // The message is cleared before pooling, so pooled holders keep no reference to sent
        // messages.
        this.message = null;
        final var pool = MessagePool.freeMessages;
        synchronized (pool) {
            if (pool.size() < 50) pool.add(this);
        }
    }
}
