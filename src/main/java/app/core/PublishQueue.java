/*
 * The loader of the emoji data that PublishResultHandler fills: the device identity and callbacks
 * that the loaded data is processed with, its load state (0 loading, 1 loaded, 2 failed), and the
 * watchers that wait for the load, kept in pending under the read-write lock until the load ends.
 * Watchers are told how it ended on the main thread's handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishQueue {
    public final DeviceIdentity deviceIdentity;
    public final Callbacks callbacks;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state;

    public PublishQueue(DeviceIdentity deviceIdentity, Callbacks callbacks) {
        this.deviceIdentity = deviceIdentity;
        this.callbacks = callbacks;
    }

    /** Marks the load failed and tells the waiting watchers, with the error, on the handler. */
    public final void onFailure(Throwable error) {
        ArrayList list = new ArrayList();
        this.lock.writeLock().lock();
        try {
            this.state = 2;
            list.addAll(this.pending);
            this.pending.clear();
        } finally {
            this.lock.writeLock().unlock();
        }
        this.handler.post(new PublishRunnable(list, this.state, error));
    }
}
