/*
 * Holds a single mutable, serializable long that prints as its number.
 */
package app.core;

import java.io.Serializable;

/** A mutable {@code long}. */
public final class TimestampBox implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
