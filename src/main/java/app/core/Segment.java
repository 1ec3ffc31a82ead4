/*
 * One diagonal of a list diff: size items that match, starting at position x of the old list and
 * position y of the new one.
 */
package app.core;

public final class Segment {
    public final int x;
    public final int y;
    public final int size;

    public Segment(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
