/*
 * Singleton Provider whose supplier holds the one ToggleFlags group, handed out on every get.
 */
package app.core;

public final class ToggleProvider implements Provider {
    public static final ToggleProvider INSTANCE = new ToggleProvider();

    public final LazyValue supplier = new LazyValue(new ToggleFlags());

    @Override
    public Object get() {
        return supplier.value;
    }
}
