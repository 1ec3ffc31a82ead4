/*
 * Singleton Provider whose get returns, cast to CachedValue, the value field of a LazyValue built
 * around a new CacheImpl.
 */
package app.core;

public final class CachedProvider implements Provider {

    public final static CachedProvider INSTANCE = new CachedProvider();

    public final LazyValue provider;

    public CachedProvider() {
        final var v = new CacheImpl();

        provider = new LazyValue(v);
    }

    @Override
    public Object get() {
        return (CachedValue) provider.value;
    }

}
