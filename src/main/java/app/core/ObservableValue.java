/*
 * A value with an owner that is told when it changes; pendingData holds a value posted but not yet
 * applied, NOT_SET when there is none.
 */
package app.core;

public final class ObservableValue {
    public static final Object NOT_SET = new Object();

    public final Object owner;
    public Object value;
    public volatile Object pendingData = NOT_SET;
    /** Guards pendingData while a posted value is taken. */
    public final Object dataLock = new Object();

    public ObservableValue(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
