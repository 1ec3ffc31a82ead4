/*
 * Provider whose single shared instance returns a Theme read from a LazyValue created with a
 * MeasurementFlags4.
 */
package app.core;

public final class DefaultProviderSingleton implements Provider
{
    public static final DefaultProviderSingleton INSTANCE;
    public final LazyValue lazy;

    public DefaultProviderSingleton()
    {
        MeasurementFlags4 mode = new MeasurementFlags4();
        LazyValue value = new LazyValue(mode);
        this.lazy = value;
    }

    @Override
    public final Object get()
    {
        // The cast assumes the lazy value holds a Theme.
        return (Theme)this.lazy.value;
    }

    static
    {
        INSTANCE = new DefaultProviderSingleton();
    }
}
