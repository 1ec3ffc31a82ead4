/*
 * One side's size descriptor on a layout axis: an offset in pixels, optionally added to a percent
 * of the content size, whether the size is fixed, and the SizeMode that tells when it may pin to
 * the parent's edge.
 */
package app.core;

public final class ItemSize {
    public final SizeMode sizeMode;
    public final boolean fixed;
    public final boolean hasPercent;
    public final float percent;
    public final int offset;

    public ItemSize(SizeMode sizeMode, boolean fixed, boolean hasPercent, float percent, int offset) {
        this.sizeMode = sizeMode;
        this.fixed = fixed;
        this.hasPercent = hasPercent;
        this.percent = percent;
        this.offset = offset;
    }
}
