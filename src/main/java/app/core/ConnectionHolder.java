/*
 * A request that the resource engine loads for: it is told when the resource is ready (from the
 * memory cache at once, else when its job finishes) or when the load failed. Its lock is taken
 * before its job's, and its verifier tells whether it was recycled.
 */
package app.core;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.pool.StateVerifier;

public abstract class ConnectionHolder {
    public final StateVerifier verifier = StateVerifier.newInstance();
    public final Object lock;

    public ConnectionHolder(Object lock) {
        this.lock = lock;
    }

    /** dataSource is where the resource came from; 5 is the memory cache. */
    public abstract void onResourceReady(EngineResource resource, int dataSource, boolean loadedFromAlternateCacheKey);

    /** Reports a failed load, logged at logLevel (a Log priority). */
    public abstract void deliverFailure(GlideException failure, int logLevel);
}
