/*
 * Immutable pairing of a Payload2 value with the long timestamp given at construction.
 */
package app.core;

public final class TimestampedValue2 {
    public final long timestamp;
    public final Payload2 value;

    public TimestampedValue2(long time, Payload2 value) {
        this.timestamp = time;
        this.value = value;
    }
}
