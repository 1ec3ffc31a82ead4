/*
 * Immutable wrapper around one ContentPayload, reusing the payload's text form.
 */
package app.core;

public final class ValueHolder {
    public final ContentPayload value;

    public ValueHolder(ContentPayload value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
