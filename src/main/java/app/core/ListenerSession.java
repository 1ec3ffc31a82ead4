/*
 * One running load of the resource engine, shared by every request for the same cache key: it
 * keeps the callbacks registered with the executor each runs on, hands its decode job to the disk
 * cache, source or unlimited executor, and on a failure tells the engine and then each callback
 * through its executor. finishCallback counts the callbacks told; the last one lets the resource
 * go.
 */
package app.core;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ListenerSession {
    public final Callbacks callbacks = new Callbacks();
    public final Executor diskCacheExecutor;
    public final Executor sourceExecutor;
    public final Executor unlimitedExecutor;
    public final Executor animationExecutor;
    public final EngineListener listener;
    public final ResourceListener resourceListener;
    public final Object pool;
    public Digestible2 key;
    public boolean isMemoryCacheable;
    public boolean useUnlimitedExecutor;
    public DecodeJob decodeJob;
    public GlideException failure;
    public EngineResource resource;
    private int pendingCallbacks;

    /** Made by the engine's job pool, with its four executors, both listeners and the pool itself. */
    public ListenerSession(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor unlimitedExecutor, GlideExecutor animationExecutor, EngineListener listener, ResourceListener resourceListener, Object pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.listener = listener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }

    /** Registers a callback; one that joins after the load failed is told at once. */
    public synchronized void addCallback(ConnectionHolder callback, Executor executor) {
        this.callbacks.items.add(new ListenerKey(callback, executor));
        if (this.failure != null) {
            this.pendingCallbacks++;
            executor.execute(new TaskRunnable(2, callback, this));
        }
    }

    /** The decode failed: the engine drops the job, then each callback hears of the failure. */
    public void onLoadFailed(GlideException e) {
        ArrayList<ListenerKey> copy;
        synchronized (this) {
            this.failure = e;
            copy = new ArrayList<>(this.callbacks.items);
            this.pendingCallbacks += copy.size() + 1;
        }
        this.listener.onEngineJobComplete(this, this.key, null);
        for (ListenerKey entry : copy) {
            entry.executor.execute(new TaskRunnable(2, entry.listener, this));
        }
        finishCallback();
    }

    /** One callback was told; after the last, the resource is released. */
    public synchronized void finishCallback() {
        this.pendingCallbacks--;
        if (this.pendingCallbacks == 0 && this.resource != null) {
            this.resource.release();
            this.resource = null;
        }
    }

    /** The callbacks of a session, each with the executor it runs on. */
    public static final class Callbacks {
        public final ArrayList<ListenerKey> items = new ArrayList<>();
    }
}
