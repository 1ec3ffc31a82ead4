/*
 * Fills the engine's decode job pool: a new DecodeJob over the pool's disk cache provider.
 */
package app.core;

import com.bumptech.glide.util.pool.FactoryPools;

public final class DecodeJobSupplier implements FactoryPools.Factory<DecodeJob> {
    public final JobPool jobPool;

    public DecodeJobSupplier(JobPool jobPool) {
        this.jobPool = jobPool;
    }

    @Override
    public DecodeJob create() {
        return new DecodeJob(this.jobPool.diskCacheProvider, this.jobPool.objectPool);
    }
}
