/*
 * One pass of filling a D-pad list: the direction it fills in (1 towards the end, -1 towards the
 * start), whether it recycles the children it scrolls out, whether it fills without limit, and
 * how far past the start and the end the scroll has moved the children.
 */
package app.core;

public final class LayoutRequest {
    public int layoutDirection = 1;
    public boolean recycle = true;
    public boolean infinite;
    public int startOffset;
    public int endOffset;
}
