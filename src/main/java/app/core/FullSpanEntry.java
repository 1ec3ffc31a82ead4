/*
 * A staggered grid's record of an item that spans every column, kept by adapter position; the
 * position moves when items are inserted or removed before it.
 */
package app.core;

public final class FullSpanEntry {
    public int position;

    public FullSpanEntry(int position) {
        this.position = position;
    }
}
