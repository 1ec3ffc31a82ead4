/*
 * Provider whose single shared instance returns a Config3 taken from a LazyValue built around a
 * MeasurementFlags5.
 */
package app.core;

public final class ProviderSingleton implements Provider
{
    public static final ProviderSingleton INSTANCE;
    public final LazyValue lazy;

    public ProviderSingleton()
    {
        MeasurementFlags5 mode = new MeasurementFlags5();
        LazyValue value = new LazyValue(mode);
        this.lazy = value;
    }

    @Override
    public final Object get()
    {
        // The cast assumes the lazy value holds a Config3.
        return (Config3)this.lazy.value;
    }

    static
    {
        INSTANCE = new ProviderSingleton();
    }
}
