/*
 * Event type codes with fixed integers, 0 for unknown and 1 for session start, returned through
 * ValueEnum.
 */
package app.core;

public enum EventType2 implements ValueEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    EventType2(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
