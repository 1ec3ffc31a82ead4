/*
 * Singleton Provider whose get returns the value held by a LazyValue that wraps a FlagsSource,
 * cast to Tagged.
 */
package app.core;

public final class FlagsProvider implements Provider {
    public final LazyValue provider = new LazyValue(new FlagsSource());
    public static final FlagsProvider instance = new FlagsProvider();

    @Override
    public final Object get() {
        return (Tagged) this.provider.value;
    }
}
