/*
 * Asks the wrapped provider once, on the first get, and hands out that value from then on; the
 * delegate is dropped after the call so that it can be collected.
 */
package app.core;

public final class MemoizingProvider implements Provider {
    public volatile Provider delegate;
    public volatile boolean initialized;
    public Object value;

    public MemoizingProvider(Provider delegate) {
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
                    this.delegate = null;
                    return computed;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Provider current = this.delegate;
        return "Providers.memoize(" + (current == null ? "<supplier that returned " + this.value + ">" : current) + ")";
    }
}
