/*
 * Holds the disk cache factory that the resource engine's decode jobs build their disk cache from.
 */
package app.core;

public final class DiskCacheProvider {
    public final DiskCacheFactory factory;

    public DiskCacheProvider(DiskCacheFactory factory) {
        this.factory = factory;
    }
}
