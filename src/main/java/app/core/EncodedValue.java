/*
 * The store's state once a read succeeded: the value read, its hash at that time (0 for null), so
 * that a later change in place shows, and the version count it belongs to.
 */
package app.core;

public final class EncodedValue extends CodedValue {
    public final Object value;
    public final int hash;

    public EncodedValue(Object value, int version) {
        super(version);
        this.value = value;
        this.hash = value != null ? value.hashCode() : 0;
    }
}
