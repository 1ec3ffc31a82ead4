/*
 * Sets ZERO to 0 and builds a LazyValue2 over SwitchSupplier(5) when loaded.
 */
package app.core;

public abstract class ConstantsHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        app.core.SwitchSupplier supplier = new app.core.SwitchSupplier(5);
        new app.core.LazyValue2(supplier);
    }
}
