/*
 * Keeps the device identifier that the first MainViewModel creates, so later view models reuse
 * it. INSTANCE makes the one holder on first use.
 */
package app.core;

public final class IdentifierHolder {
    public static final LazyValue2 INSTANCE = new LazyValue2(IdentifierHolder::new);

    public DeviceIdentifier identifier;
}
