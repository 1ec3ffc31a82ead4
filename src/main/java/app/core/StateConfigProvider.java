/*
 * Singleton Provider whose supplier holds the one StateConfig, the group of StateFlags, handed
 * out on every get.
 */
package app.core;

public final class StateConfigProvider implements Provider {
    public static final StateConfigProvider INSTANCE = new StateConfigProvider();

    public final LazyValue supplier = new LazyValue(new StateConfig());

    @Override
    public Object get() {
        return supplier.value;
    }
}
