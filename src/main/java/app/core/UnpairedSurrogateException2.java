/*
 * Exception for a lone UTF-16 surrogate. StringFormatter builds its message from the index, the
 * total length and two text pieces.
 */
package app.core;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {
    public UnpairedSurrogateException2(int index, int length) {
        super(StringFormatter.format(index, length, "Unpaired surrogate at index ", " of "));
    }
}
