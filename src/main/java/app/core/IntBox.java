/*
 * Immutable holder for one int value.
 */
package app.core;

public final class IntBox {
    public final int value;

    public IntBox(int i) {
        this.value = i;
    }
}
