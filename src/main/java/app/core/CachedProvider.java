/*
 * Singleton Provider whose get returns, cast to ParameterConfigProvider, the value field of a
 * LazyValue built around a new CachedConfig.
 */
package app.core;

public final class CachedProvider implements Provider {

    public final static CachedProvider INSTANCE = new CachedProvider();

    public final LazyValue provider;

    public CachedProvider() {
        final var v = new CachedConfig();

        provider = new LazyValue(v);
    }

    @Override
    public Object get() {
        return (ParameterConfigProvider) provider.value;
    }

}
