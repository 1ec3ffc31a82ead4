/*
 * Pairs a fixed value with the Clock3 read from a ClockSource at construction time; the owner
 * field stays reassignable afterwards.
 */
package app.core;

public final class KeyedValue implements ClockedValue {
    public Clock3 owner;
    public final Object value;

    public KeyedValue(Object value, ClockSource source) {
        this.value = value;
        this.owner = source.clock;
    }

    @Override
    public final Clock3 getOwner() {
        return owner;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
