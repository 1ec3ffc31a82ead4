/*
 * A set of values from providers: providers wait in pending until values is made, after which each
 * new provider's value is added at once.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyProviderSet implements Provider {
    public final Set pending = ConcurrentHashMap.newKeySet();
    public volatile Set values;

    @Override
    public final Object get() {
        if (this.values == null) {
            synchronized (this) {
                if (this.values == null) {
                    Set values = ConcurrentHashMap.newKeySet();
                    for (Object provider : this.pending) {
                        values.add(((Provider) provider).get());
                    }
                    this.pending.clear();
                    this.values = values;
                }
            }
        }
        return this.values;
    }
}
