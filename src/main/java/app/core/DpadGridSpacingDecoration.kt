/*
 * Computes each item's offsets in a DpadRecyclerView grid from its DpadLayoutParams and the
 * adapter item count. Spacing along the span axis is shared according to the item's column.
 * Spacing across it depends on whether the item is in the first, last or a middle span group.
 * Orientation decides which sides of outRect each axis uses. The layout manager's reversed flag
 * mirrors both the column and the side that gets edge spacing.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.layoutmanager.DpadLayoutParams

/**
 * Spacing for grid items in a [DpadRecyclerView].
 *
 * [itemSpacing] is split across the span axis.
 * The first row gets [minEdgeSpacing], the last row [maxEdgeSpacing]
 * and all other rows [perpendicularItemSpacing].
 */
data class DpadGridSpacingDecoration(
    val itemSpacing: Int,
    val minEdgeSpacing: Int,
    val maxEdgeSpacing: Int,
    val perpendicularItemSpacing: Int,
) : DpadDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: DpadRecyclerView,
        state: RecyclerView.State
                               ) {

        val params = view.layoutParams as DpadLayoutParams
        val rowIndex = params.rowIndex
        // Items whose rowIndex is -1 return with outRect untouched.
        if (rowIndex == -1) {
            return
        }
        val spanCount = parent.getSpanCount()
        val isRTL = parent.requireDpadLayoutManager().layoutInfo.isReversed
        val totalItems = state.itemCount

        val columnSpan = params.columnSpan
        // When reversed, the index is mirrored: with spanCount 3, index 0 maps to column 2.
        val columnStart = if (!isRTL) rowIndex else spanCount - 1 - rowIndex
        val columnEnd = columnStart + columnSpan
        val isFirstRow = params.spanGroupIndex == 0
        // For example, with spanCount 3, index 0, span 1, position 8 and 10 items, 2 + 8 = 10 ≥ 9,
        // so the item counts as last row.
        val isLastRow =
            (spanCount - (rowIndex + columnSpan)) + position >= totalItems - 1

        if (parent.getOrientation() == RecyclerView.VERTICAL) {
            // With itemSpacing 30 and spanCount 3, column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, and column 2 gets 10 and 30. Fractions are truncated by toInt.
            outRect.left =
                (itemSpacing.toFloat() * ((spanCount - columnStart) / spanCount.toFloat()))
                    .toInt()
            outRect.right =
                (itemSpacing.toFloat() * ((columnEnd) / spanCount.toFloat()))
                    .toInt()

            // First row is checked before last, so a grid with a single span group always gets
            // first-row spacing.
            if (isFirstRow) {
                if (!isRTL) {
                    outRect.top = minEdgeSpacing
                    outRect.bottom = perpendicularItemSpacing
                } else {
                    outRect.bottom = minEdgeSpacing
                    outRect.top = perpendicularItemSpacing
                }
            } else if (isLastRow) {
                if (!isRTL) {
                    outRect.bottom = maxEdgeSpacing
                } else {
                    outRect.top = maxEdgeSpacing
                }
            } else {
                if (!isRTL) {
                    outRect.bottom = perpendicularItemSpacing
                } else {
                    outRect.top = perpendicularItemSpacing
                }
            }
        } else {
            // Horizontal mode puts the span-axis shares on top and bottom and the row spacing on
            // left and right.
            outRect.top = (itemSpacing.toFloat() * ((spanCount - columnStart) / spanCount.toFloat()))
                .toInt()
            outRect.bottom = (itemSpacing.toFloat() * ((columnEnd) / spanCount.toFloat())).toInt()

            if (isFirstRow) {
                if (!isRTL) {
                    outRect.left = minEdgeSpacing
                    outRect.right = perpendicularItemSpacing
                } else {
                    outRect.right = minEdgeSpacing
                    outRect.left = perpendicularItemSpacing
                }
            } else if (isLastRow) {
                if (!isRTL) {
                    outRect.right = maxEdgeSpacing
                } else {
                    outRect.left = maxEdgeSpacing
                }
            } else {
                if (!isRTL) {
                    outRect.right = perpendicularItemSpacing
                } else {
                    outRect.left = perpendicularItemSpacing
                }
            }
        }
    }
}
