/*
 * Immutable pairing of a class with the DiskCacheWriter kept for it.
 */
package app.core;

public final class ClassBinding {
    public final Class type;
    public final DiskCacheWriter writer;

    public ClassBinding(Class type, DiskCacheWriter writer) {
        this.type = type;
        this.writer = writer;
    }
}
