/*
 * Tells whether the calling thread is a worker thread, that is any thread but the main one, and
 * checks that a call runs on a handler's own thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static boolean isWorkerThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    /** Throws IllegalStateException unless the caller runs on the handler's thread. */
    public static void checkOnHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
