/*
 * Asks the wrapped serializable provider once, on the first get, and hands out that value from
 * then on; it is serializable with its delegate and the value it keeps.
 */
package app.core;

import java.io.Serializable;

public final class SerializableMemoizingProvider implements Provider, Serializable {
    public final Provider delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public SerializableMemoizingProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object computed = this.delegate.get();
                    this.value = computed;
                    this.initialized = true;
                    return computed;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return "Providers.memoize(" + (this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate) + ")";
    }
}
