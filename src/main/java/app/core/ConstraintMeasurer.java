/*
 * Computes the start and end limits of one layout axis from a parent size, a parent span and two
 * ItemSize descriptors, one for each side. measureAxis stores the parent values and turns each
 * ItemSize into a pixel offset with resolveOffset. It then asks canPlaceStart and canPlaceEnd
 * whether each side should be pinned to the parent edge, and writes the results into computedStart
 * and minSizeFlag. contentSize, the paddings and isRtl must be set before the call, because every
 * helper reads them.
 */
package app.core;

public final class ConstraintMeasurer {
    public int minSizeFlag;
    public int computedStart;
    public int parentSpan;
    public int parentSize;
    public int contentSize;
    public int paddingEnd;
    public int paddingStart;
    public boolean isRtl;
    /**
     * Integer.MIN_VALUE and Integer.MAX_VALUE both mean no limit; any other value, including zero
     * or a negative, counts as bounded.
     */
    public static boolean isUnbounded(int i) {
        return i == Integer.MIN_VALUE || i == Integer.MAX_VALUE;
    }
    public final void measureAxis(int size, int span, int start, int end, ItemSize startSize, ItemSize endSize) {
        this.parentSize = size;
        this.parentSpan = span;
        int startOffset = this.resolveOffset(startSize);
        SizeMode startMode = startSize.sizeMode;
        int endOffset = this.resolveOffset(endSize);
        SizeMode endMode = endSize.sizeMode;
        if(isUnbounded(this.parentSize)) {
            this.computedStart = Integer.MIN_VALUE;
        } else if(canPlaceStart(start, startOffset, startSize)) {
            // Pins the start to the parent's far edge, inside the start padding: with size 200 and
            // paddingStart 8 this gives 192.
            this.computedStart = size - this.paddingStart;
        } else if(startMode != SizeMode.MIN_MAX && (this.isRtl || startMode != SizeMode.MIN) && (!this.isRtl || startMode != SizeMode.MAX)) {
            // Modes other than MIN_MAX that do not apply to the start side in this direction (MIN
            // in LTR, MAX in RTL) keep the plain position minus the offset.
            this.computedStart = start - startOffset;
        } else if((!startSize.fixed || isUnbounded(this.parentSize) || isUnbounded(this.parentSpan)) && startMode != SizeMode.NONE) {
            // Reached only for MIN_MAX or for the side's own mode after canPlaceStart refused; a
            // size that has a mode and is not fixed, or whose span is unbounded, collapses to 0.
            this.computedStart = 0;
        } else {
            this.computedStart = start - startOffset;
        }
        if(isUnbounded(this.parentSpan)) {
            this.minSizeFlag = Integer.MAX_VALUE;
        } else if(canPlaceEnd(end, endOffset, endSize)) {
            // Example: span 320, contentSize 100 and paddingEnd 4 give 320 - 96 = 224.
            this.minSizeFlag = span - (this.contentSize - this.paddingEnd);
        } else if(endMode != SizeMode.MIN_MAX && (this.isRtl || endMode != SizeMode.MAX) && (!this.isRtl || endMode != SizeMode.MIN)) {
            // The end side mirrors the start side: MAX is its LTR mode and MIN its RTL mode.
            this.minSizeFlag = end - endOffset;
        } else if(endSize.fixed && !isUnbounded(this.parentSize) && !isUnbounded(this.parentSpan) || endMode == SizeMode.NONE) {
            this.minSizeFlag = end - endOffset;
        } else {
            this.minSizeFlag = 0;
        }
    }
    /**
     * LTR measures from the start: contentSize times percent, truncated, plus offset. RTL mirrors
     * this. With contentSize 100, percent 0.25 and offset 10, LTR gives 35 and RTL gives 75 - 10 =
     * 65; with no percent, RTL gives 100 - 10 = 90.
     */
    public final int resolveOffset(ItemSize size) {
        float percent = size.percent;
        boolean hasPercent = size.hasPercent;
        int offset = size.offset;
        if(!this.isRtl) {
            return (hasPercent?(int)((float)this.contentSize * percent):0) + offset;
        } else {
            int base = hasPercent?(int)((1.0F - percent) * (float)this.contentSize):this.contentSize;
            return base - offset;
        }
    }
    /**
     * True only when the parent is bounded, the mode applies to this side and is not NONE, the
     * size is not fixed, and position + paddingStart <= parentSize + offset; for example 150 + 8
     * <= 200 + 35 passes.
     */
    public final boolean canPlaceStart(int position, int offset, ItemSize size) {
        SizeMode mode = size.sizeMode;
        if(!isUnbounded(this.parentSize)) {
            if(mode != SizeMode.MIN_MAX) {
                if((this.isRtl || mode != SizeMode.MIN) && (!this.isRtl || mode != SizeMode.MAX)) {
                    return false;
                }
            }
            if(mode != SizeMode.NONE && (!isUnbounded(this.parentSize) ? !size.fixed && position + this.paddingStart <= this.parentSize + offset : position < offset)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Mirror of canPlaceStart for the end side; it needs contentSize - paddingEnd + position >=
     * parentSpan + offset, for example 96 + 300 >= 320 + 20.
     */
    public final boolean canPlaceEnd(int position, int offset, ItemSize size) {
        SizeMode mode = size.sizeMode;
        if(!isUnbounded(this.parentSpan)) {
            if(mode != SizeMode.MIN_MAX) {
                if((this.isRtl || mode != SizeMode.MAX) && (!this.isRtl || mode != SizeMode.MIN)) {
                    return false;
                }
            }
            if(mode != SizeMode.NONE && (!isUnbounded(this.parentSpan) ? !size.fixed && this.contentSize - this.paddingEnd + position >= this.parentSpan + offset : position > offset)) {
                return true;
            }
        }
        return false;
    }
}
