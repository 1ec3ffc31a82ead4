/*
 * One decode of the resource engine, taken from its pool and run on the disk cache or a source
 * executor. It goes through the stages 1 initialize, 2 resource cache, 3 data cache, 4 source and
 * 6 finished; nextStage skips the cache stages that the disk cache strategy doesn't decode from.
 * Fetching and decoding data is Glide's own engine, which the app loads its images through; this
 * copy has no data fetchers, so a run reaches the last stage without data and reports the load as
 * failed to its job.
 */
package app.core;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class DecodeJob implements Runnable, FactoryPools.Poolable {
    public final DecodeParams params = new DecodeParams();
    public final DiskCacheProvider diskCacheProvider;
    public final Object pool;
    public final StateVerifier verifier = StateVerifier.newInstance();
    public GlideContext context;
    public Digestible2 signature;
    public Priority priority;
    public CacheKey cacheKey;
    public int width;
    public int height;
    public DiskCacheStrategy diskCacheStrategy;
    public DecodeOptions options;
    public ListenerSession callback;
    public int id;
    /** 1 initialize, 2 switch to the source executor, 3 decode data. */
    public int runReason;
    public Object model;
    public int stage = 1;

    public DecodeJob(DiskCacheProvider diskCacheProvider, Object pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }

    public int nextStage(int current) {
        switch (current) {
            case 1:
                return this.diskCacheStrategy.decodeCachedResource() ? 2 : nextStage(2);
            case 2:
                return this.diskCacheStrategy.decodeCachedData() ? 3 : nextStage(3);
            case 3:
                return 4;
            default:
                return 6;
        }
    }

    @Override
    public void run() {
        while (this.stage != 6) {
            this.stage = nextStage(this.stage);
        }
        this.callback.onLoadFailed(new GlideException("Failed to load resource"));
    }

    @Override
    public StateVerifier getVerifier() {
        return this.verifier;
    }
}
