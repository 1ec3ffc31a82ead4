/*
 * The span of children a D-pad pivot layout has laid out: the first and last adapter positions and
 * the start and end edges along the scrolling axis. Positions of -1 and an inverted edge pair mean
 * no child.
 */
package app.core;

public final class ChildRange {
    public int firstPosition = -1;
    public int lastPosition = -1;
    public int startEdge = Integer.MAX_VALUE;
    public int endEdge = Integer.MIN_VALUE;
}
