/*
 * Tells whether the calling thread is a worker thread, that is any thread but the main one.
 */
package app.core;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static boolean isWorkerThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
