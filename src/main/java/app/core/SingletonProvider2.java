/*
 * Exposes one shared ParameterConfigProvider through the static INSTANCE, held in a LazyValue
 * built from a ChimeraParameterConfig; get and warmUp both read that value.
 */
package app.core;

public final class SingletonProvider2 implements Provider {

    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

    public final LazyValue provider;

    public SingletonProvider2() {
        ChimeraParameterConfig config = new ChimeraParameterConfig();
        provider = new LazyValue(config);
    }

    /**
     * Reads the held value and discards it, so any deferred creation happens here rather than on
     * the first get.
     */
    public static void warmUp() {
        ParameterConfigProvider p = (ParameterConfigProvider) INSTANCE.provider.value;
    }

    @Override
    public final Object get() {
        return (ParameterConfigProvider) this.provider.value;
    }
}
