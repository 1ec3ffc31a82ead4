/*
 * The resource engine's pool of load jobs (ListenerSession), 150 at most, each made with the
 * engine's four executors (disk cache, source, unlimited source, animation), the engine as the
 * listener of finished jobs and of released resources, and this pool.
 */
package app.core;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.util.pool.FactoryPools;

public final class DecodeJobFactory {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final EngineListener engineListener;
    public final ResourceListener resourceListener;
    public Object jobPool;

    public DecodeJobFactory(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, EngineListener engineListener, ResourceListener resourceListener) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineListener = engineListener;
        this.resourceListener = resourceListener;
        this.jobPool = FactoryPools.threadSafe(150, (FactoryPools.Factory) () -> new ListenerSession(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, engineListener, resourceListener, this.jobPool));
    }
}
