/*
 * Holds one value given at construction, for the flag and config providers that hand the same
 * instance out on every get.
 */
package app.core;

public final class LazyValue {
    public final Object value;

    public LazyValue(Object value) {
        this.value = value;
    }

    public final Object get() {
        return this.value;
    }
}
