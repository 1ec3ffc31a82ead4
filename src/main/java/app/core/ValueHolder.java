/*
 * Immutable wrapper around one value (a content payload, a lazily shared flags object), reusing the
 * value's text form.
 */
package app.core;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
