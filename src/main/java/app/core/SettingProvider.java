/*
 * Singleton Provider whose supplier holds the one SettingConfig, the group of SettingFlags,
 * handed out on every get.
 */
package app.core;

public final class SettingProvider implements Provider {
    public static final SettingProvider INSTANCE = new SettingProvider();

    public final LazyValue supplier = new LazyValue(new SettingConfig());

    @Override
    public Object get() {
        return supplier.value;
    }
}
