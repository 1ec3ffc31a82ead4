/*
 * Thrown when a string to encode as UTF-8 holds a surrogate without its pair: the index of the
 * lone surrogate and the string's length.
 */
package app.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
