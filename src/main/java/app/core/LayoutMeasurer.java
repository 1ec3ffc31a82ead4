/*
 * The parent side of a D-pad pivot layout's alignment: the list's length along the scrolling axis
 * and its paddings there. resolveOffset gives where a child of a given size starts when it sits
 * centred in the padded area, the pivot's keyline; a child larger than that area starts at the
 * start padding (the end padding when the layout is reversed).
 */
package app.core;

public final class LayoutMeasurer {
    public int size;
    public int startPadding;
    public int endPadding;
    public boolean reverseLayout;

    /** Example: size 1000, paddings 0 and a child of 200 give 400. */
    public int resolveOffset(int childSize) {
        int space = this.size - this.startPadding - this.endPadding;
        if (childSize > space) {
            return this.reverseLayout ? this.size - this.endPadding - childSize : this.startPadding;
        }
        return this.startPadding + (space - childSize) / 2;
    }
}
