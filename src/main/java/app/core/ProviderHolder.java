/*
 * Keeps one LazyValue2 built from a ScopeFactory; get returns its value cast to CoroutineScope2.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

public abstract class ProviderHolder {

    public static final LazyValue2 PROVIDER;

    static {
        ScopeFactory factory = new ScopeFactory(0);
        PROVIDER = new LazyValue2(factory);
    }

    public static CoroutineScope get() {
        return (CoroutineScope) PROVIDER.get();
    }
}
