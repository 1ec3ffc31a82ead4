/*
 * Spaces the items of a DpadRecyclerView along its orientation: each item gets itemSpacing after
 * it, the first item also gets minEdgeSpacing before it, and the last gets maxEdgeSpacing after it
 * instead, with the reverse flag swapping which side counts as before and after. Sides across the
 * orientation are always zero. copy, equals, hashCode and toString give it value semantics over
 * the three spacings.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class DpadLinearSpacingDecoration extends DpadDecoration {

    public final int itemSpacing;

    public final int minEdgeSpacing;

    public final int maxEdgeSpacing;

    public DpadLinearSpacingDecoration(int itemSpacing, int minEdgeSpacing, int maxEdgeSpacing) {

        this.itemSpacing = itemSpacing;

        this.minEdgeSpacing = minEdgeSpacing;

        this.maxEdgeSpacing = maxEdgeSpacing;
    }

    /**
     * Each set bit in $mask takes that value from _this instead of the argument: 1 for
     * itemSpacing, 2 for minEdgeSpacing, 4 for maxEdgeSpacing; copy(d, 5, 0, 0, 6) keeps both edge
     * spacings from d and sets itemSpacing to 5.
     */
    public static DpadLinearSpacingDecoration copy(DpadLinearSpacingDecoration _this,
                                                   int itemSpacing, int minEdgeSpacing,
                                                   int maxEdgeSpacing, int $mask) {

        if (($mask & 1) != 0) {

            itemSpacing = _this.itemSpacing;
        }

        if (($mask & 2) != 0) {

            minEdgeSpacing = _this.minEdgeSpacing;
        }

        if (($mask & 4) != 0) {

            maxEdgeSpacing = _this.maxEdgeSpacing;
        }

        _this.getClass();

        _this.getClass();

        return new DpadLinearSpacingDecoration(itemSpacing, minEdgeSpacing, maxEdgeSpacing);
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {

            return true;
        }

        return other instanceof DpadLinearSpacingDecoration that
                && itemSpacing == that.itemSpacing
                && minEdgeSpacing == that.minEdgeSpacing
                && maxEdgeSpacing == that.maxEdgeSpacing;
    }

    @Override
    public int hashCode() {

        var result = Integer.hashCode(itemSpacing);

        result = result * 31 + minEdgeSpacing;

        result = result * 31 + maxEdgeSpacing;

        result = result * 31 + Integer.hashCode(0); // perpendicular edge spacing

        return result;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    public void getItemOffsets(Rect outRect, View view, int position,
                               DpadRecyclerView parent, RecyclerView.State state) {

        int totalItemCount = state.getItemCount();

        var reverseDirection = parent.q()
                .ol.O0;

        var loopDirection = parent.getLoopDirection();

        // When the list loops in either direction there is no first or last item, so every item
        // gets plain itemSpacing after it.
        var isFirst = position == 0 && loopDirection == LoopDirection.NONE;

        var isLast = position == totalItemCount - 1 && loopDirection == LoopDirection.NONE;

        var orientation = parent.getOrientation();

        var itemSpacingPerp = itemSpacing;

        var halfMinEdge = minEdgeSpacing;

        var halfMaxEdge = maxEdgeSpacing;

        if (orientation == 1) { // VERTICAL

            outRect.left = 0;

            outRect.right = 0;

            // When the first item is also the last, it gets minEdgeSpacing before it and
            // maxEdgeSpacing after it.
            if (isFirst) {

                if (!reverseDirection) {

                    outRect.top = halfMinEdge;

                    outRect.bottom = isLast ? halfMaxEdge : itemSpacingPerp;

                } else {

                    outRect.bottom = halfMinEdge;

                    outRect.top = isLast ? halfMaxEdge : itemSpacingPerp;
                }

            } else if (isLast) {

                // With itemSpacing 8, minEdgeSpacing 16 and maxEdgeSpacing 24 in a three-item
                // vertical list, item 0 gets top 16 and bottom 8, item 1 bottom 8 and item 2
                // bottom 24; the gap between neighbours comes only from the earlier item's
                // trailing side, and the leading side of later items is not assigned here.
                if (!reverseDirection) {

                    outRect.bottom = halfMaxEdge;

                } else {

                    outRect.top = halfMaxEdge;
                }

            } else {

                if (!reverseDirection) {

                    outRect.bottom = itemSpacingPerp;

                } else {

                    outRect.top = itemSpacingPerp;
                }
            }

        } else { // HORIZONTAL

            // The same rules apply along the x axis, with reverseDirection swapping left and
            // right.
            outRect.top = 0;

            outRect.bottom = 0;

            if (isFirst) {

                if (!reverseDirection) {

                    outRect.left = halfMinEdge;

                    outRect.right = isLast ? halfMaxEdge : itemSpacingPerp;

                } else {

                    outRect.right = halfMinEdge;

                    outRect.left = isLast ? halfMaxEdge : itemSpacingPerp;
                }

            } else if (isLast) {

                if (!reverseDirection) {

                    outRect.right = halfMaxEdge;

                } else {

                    outRect.left = halfMaxEdge;
                }

            } else {

                if (!reverseDirection) {

                    outRect.right = itemSpacingPerp;

                } else {

                    outRect.left = itemSpacingPerp;
                }
            }
        }
    }

    @Override
    public String toString() {

        return "DpadLinearSpacingDecoration(itemSpacing=" + itemSpacing + ", minEdgeSpacing=" + minEdgeSpacing + ", maxEdgeSpacing=" + maxEdgeSpacing + ", perpendicularEdgeSpacing=" + 0 + ')';
    }
}
