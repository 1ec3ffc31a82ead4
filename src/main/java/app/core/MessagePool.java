/*
 * The player's handler: posts work to the thread of the Handler it wraps, and keeps the shared pool
 * of spent PooledMessage holders for reuse.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList freeMessages = new ArrayList(50);
    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    /** A spent holder from the shared pool, or a new one when the pool is empty. */
    public static PooledMessage obtainPooled() {
        synchronized (freeMessages) {
            return freeMessages.isEmpty() ? new PooledMessage() : (PooledMessage) freeMessages.remove(freeMessages.size() - 1);
        }
    }

    /** A pooled holder of a message with what and obj for the wrapped handler. */
    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage message = obtainPooled();
        message.message = this.handler.obtainMessage(what, obj);
        return message;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
