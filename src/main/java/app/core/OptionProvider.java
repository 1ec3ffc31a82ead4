/*
 * Singleton Provider whose supplier holds the one OptionFlags group, handed out on every get.
 */
package app.core;

public final class OptionProvider implements Provider {
    public static final OptionProvider INSTANCE = new OptionProvider();

    public final LazyValue supplier = new LazyValue(new OptionFlags());

    @Override
    public Object get() {
        return supplier.value;
    }
}
