/*
 * Told of a new long value.
 */
package app.core;

public interface LongListener {
    void update(long value);
}
