/*
 * A control whose action this device can't carry out: fail throws instead of acting.
 */
package app.core;

public final class UnsupportedAction {
    public final void fail() {
        throw new UnsupportedOperationException();
    }
}
