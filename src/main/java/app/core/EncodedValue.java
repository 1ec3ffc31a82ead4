/*
 * The store's state once a read succeeded: the value read and the version count it belongs to.
 */
package app.core;

public final class EncodedValue extends CodedValue {
    public final Object value;

    public EncodedValue(Object value, int version) {
        super(version);
        this.value = value;
    }
}
