/*
 * Makes the listener that writes an array of the given length and element kind.
 */
package app.core;

public interface Encoder {
    StreamListener createArray(int length, int kind);
}
