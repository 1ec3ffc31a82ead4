/*
 * Singleton Provider whose supplier holds the one FlagSnapshot, handed out on every get.
 */
package app.core;

public final class FlagSnapshotHolder implements Provider {

    public static final FlagSnapshotHolder INSTANCE = new FlagSnapshotHolder();

    public final LazyValue supplier = new LazyValue(new FlagSnapshot());

    @Override
    public Object get() {
        return (ParameterConfigProvider) supplier.value;
    }
}
