/*
 * A value read from a store, with the hash of the value (0 for null) and the store's version or
 * count at the time of the read. It is the store's state after a successful read, so its code is
 * that version.
 */
package app.core;

public final class LoadResult extends CodedValue {
    public final int hash;
    public final int version;
    public final Object value;

    public LoadResult(int hash, int version, Object value) {
        super(version);
        this.hash = hash;
        this.version = version;
        this.value = value;
    }
}
