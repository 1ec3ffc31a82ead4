/*
 * Turns one long value into another, such as a time into a byte count.
 */
package app.core;

public interface LongConverter {
    long convert(long value);
}
