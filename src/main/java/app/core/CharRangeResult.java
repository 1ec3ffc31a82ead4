/*
 * One run of a character classifier that EntryRangeIterator hands out and reuses: the first and
 * last code point of the run, the class they share, and whether the run is of lone surrogate chars
 * rather than code points.
 */
package app.core;

public final class CharRangeResult {
    public int start;
    public int end;
    public int value;
    public boolean negated;
}
