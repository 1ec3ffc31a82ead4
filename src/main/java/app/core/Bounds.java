/*
 * Immutable set of four edge values and a padding value, stored as passed with no check on how the
 * edges are ordered.
 */
package app.core;

public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int padding;

    public Bounds(int left, int top, int right, int bottom, int padding) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.padding = padding;
    }
}
