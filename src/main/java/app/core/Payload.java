/*
 * An immutable wrapper of one value handed between callbacks: a player position passed to
 * onPayloadChanged, a result kept in a ResultHolder2, or the plan a finished task carries.
 */
package app.core;

public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }

    public static Payload of(Object value) {
        return new Payload(value);
    }
}
