/*
 * Singleton provider whose shared state lives in a LazyValue built over a SourceConfig2; get casts
 * that holder's current value to SharedState.
 */
package app.core;

public final class DefaultStoreProvider implements Provider {
    public static final DefaultStoreProvider INSTANCE = new DefaultStoreProvider();
    public final LazyValue store;

    public DefaultStoreProvider() {
        SourceConfig2 config = new SourceConfig2();
        store = new LazyValue(config);
    }

    @Override // app.core.Provider
    public final SharedState get() {
        return (SharedState) this.store.value;
    }
}
