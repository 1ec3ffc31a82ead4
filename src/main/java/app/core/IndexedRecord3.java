/*
 * Converts a time in microseconds into a frame index of a stream.
 */
package app.core;

public interface IndexedRecord3 {
    long convert(long timeUs);
}
