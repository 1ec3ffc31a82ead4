/*
 * Exposes one shared INSTANCE whose get returns the value held by a LazyValue built from a
 * SharedConfig.
 */
package app.core;

public final class SharedProvider
implements Provider {
    public static final SharedProvider INSTANCE = new SharedProvider();
    public final LazyValue lazy;

    public SharedProvider() {
        SharedConfig factory = new SharedConfig();
        lazy = new LazyValue(factory);
    }

    @Override
    public final Object get() {
        return lazy.value;
    }
}
