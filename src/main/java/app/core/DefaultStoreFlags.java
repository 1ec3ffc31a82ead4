/*
 * The flags of the default store's group (SourceConfig2), which DefaultStoreProvider hands out
 * before one is read. The store gives no value for them, so each answers its default: an empty
 * name and no timeout (0).
 */
package app.core;

public final class DefaultStoreFlags {
    public static final Flag NAME;
    public static final Flag TIMEOUT;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        NAME = holder.stringEntry("measurement.default_store.name", "");
        TIMEOUT = holder.longEntry("measurement.default_store.timeout", 0L);
    }

    private DefaultStoreFlags() {
    }
}
