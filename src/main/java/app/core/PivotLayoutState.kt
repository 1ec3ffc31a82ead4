/*
 * Holds flags and helpers for a PivotLayoutManager on a DpadRecyclerView. It maps adapter
 * positions to rows and spans through config, checks whether items are attached or fully on screen
 * through recyclerView, and scans for a pivot position with startAligner. Methods that need the
 * recycler view return false or null until recyclerView is assigned.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.layoutmanager.DpadLayoutParams
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager

open class PivotLayoutState(
    @JvmField val layoutManager: PivotLayoutManager,
    @JvmField val config: ModeState
) {
    var isChanged: Boolean = false
    var isPending: Boolean = false
    var isAligned: Boolean = false
    var isSticky: Boolean = false
    var isRecycling: Boolean = false
    var isScrolling: Boolean = false
    
    @JvmField var startAligner: oA = oA.l(layoutManager, config.mode)
    var endAligner: oA = oA.l(layoutManager, if (!config.isRunning()) 1 else 0)

    @JvmField var recyclerView: DpadRecyclerView? = null

    /** Whether the list wraps around its ends now, and whether its settings let it. */
    var isLooping: Boolean = false
    var loopingAllowed: Boolean = false

    /** The layout code's names for config, layoutManager and startAligner's helper. */
    val configuration: ModeState
        get() = config

    val layout: PivotLayoutManager
        get() = layoutManager

    val orientationHelper: OrientationHelper
        get() = startAligner.helper

    fun shouldReverseLayout(): Boolean = isLayoutReversed()

    /** The child at the start edge: the first one, or the last one when the layout is reversed. */
    fun findStartView(): View? =
        if (shouldReverseLayout()) getLastChild() else getFirstChild()

    /** The child at the end edge: the last one, or the first one when the layout is reversed. */
    fun findEndView(): View? =
        if (shouldReverseLayout()) getFirstChild() else getLastChild()

    /** Measures a child about to be aligned, so its size along the axis is current. */
    fun prepareChild(view: View) {
        layoutManager.measure(view)
    }

    fun getLastChild(): View? {
        val index: Int = layoutManager.o1l() - 1
        return layoutManager.l01(index)
    }

    /**
     * For non-row views the span is position modulo count, so position 7 with count 3 gives span
     * 1.
     */
    fun getSpanIndex(position: Int, isRowView: Boolean): Int {
        return if (isRowView) {
            config.holder.spanIndex(position, config.count)
        } else {
            position % config.count
        }
    }

    fun isPreviousItemAttached(): Boolean {
        val firstPosition = layoutManager.ill()
        // Position 0 has no predecessor, so it counts as attached.
        if (firstPosition == 0) {
            return true
        }
        return recyclerView?.l0l(firstPosition - 1) != null
    }

    fun isItemFullyVisible(position: Int): Boolean {
        val recyclerView = recyclerView ?: return false
        val holder = recyclerView.l0l(position)
        val view = holder?.itemView ?: return false
        // Any edge outside the recycler's bounds means the item is not fully visible. With width
        // 1920, a view spanning 1800 to 2000 returns false.
        if (view.left < 0 || view.right > recyclerView.width || view.top < 0 || view.bottom > recyclerView.height) {
            return false
        }
        return true
    }

    /**
     * Walks from startPosition toward endPosition, excluding endPosition, in either direction. It
     * returns the position of the first view that lies inside the pivot range or overlaps one of
     * its bounds. It returns -1 when none matches, including when start equals end.
     */
    fun findPivotPosition(startPosition: Int, endPosition: Int): Int {
        val step = if (startPosition < endPosition) 1 else -1
        val pivotStart = startAligner.Oo()
        val pivotEnd = startAligner.l1()
        var position = startPosition
        while (position != endPosition) {
            val view = layoutManager.l01(position)
            if (view != null) {
                val viewStart = startAligner.Il(view)
                val viewEnd = startAligner.I(view)
                // For a pivot range of 100 to 500, a view at 80 to 150 overlaps the start bound,
                // while a view at 520 to 600 matches no case.
                val isFullyVisible = viewStart >= pivotStart && viewEnd <= pivotEnd
                val isPartiallyVisibleFromStart = viewEnd >= pivotStart && viewStart <= pivotStart
                val isPartiallyVisibleFromEnd = viewStart <= pivotEnd && viewEnd >= pivotEnd
                if (isFullyVisible || isPartiallyVisibleFromEnd || isPartiallyVisibleFromStart) {
                    return getItemPosition(view)
                }
            }
            position += step
        }
        return -1
    }

    fun getRowIndex(position: Int): Int {
        val lookup = config.holder
        val count: Int = config.count
        val array = lookup.cache
        // With caching off, each call computes position / count. With caching on, results are
        // stored in the cache by position, and -1 marks a missing entry. For example, count 4 and
        // position 9 give row 2.
        if (!lookup.cacheEnabled) {
            return position / count
        }
        val rowIndex = array.get(position, -1)
        if (rowIndex != -1) {
            return rowIndex
        }
        val newRowIndex = position / count
        array.put(position, newRowIndex)
        return newRowIndex
    }

    fun getFirstChild(): View? = layoutManager.l01(0)

    fun isFirstItemAttached(): Boolean {
        val firstPosition = layoutManager.ill()
        if (firstPosition == 0) {
            return true
        }
        val holder = recyclerView?.l0l(0)
        if (holder != null) {
            return true
        }
        return false
    }

    /** Like isFirstItemAttached, for the last adapter position. */
    fun isLastItemAttached(): Boolean {
        val lastPosition = layoutManager.itemCount - 1
        val lastChild = getLastChild()
        if (lastChild != null && layoutManager.getPosition(lastChild) == lastPosition) {
            return true
        }
        return recyclerView?.l0l(lastPosition) != null
    }

    fun isLayoutReversed(): Boolean {
        return if (!config.isRunning() && layoutManager.I.layoutDirection == 1) !config.checked else config.checked
    }

    fun getViewHolder(view: View): ViewHolder? {
        val recyclerView = recyclerView ?: return null
        val itemView = recyclerView.loo(view) ?: return null
        return recyclerView.lob(itemView) as? ViewHolder
    }

    companion object {
        @JvmStatic
        fun getDpadLayoutParams(view: View): DpadLayoutParams {
            // Throws ClassCastException when the view's params are not DpadLayoutParams.
            return view.layoutParams as DpadLayoutParams
        }

        @JvmStatic
        fun getItemPosition(view: View): Int {
            return getDpadLayoutParams(view).viewLayoutPosition
        }

        @JvmStatic
        fun getLayoutPositionOf(view: View): Int = getItemPosition(view)

        @JvmStatic
        fun isFocusableVisible(view: View): Boolean {
            // Visibility 0 is View.VISIBLE, and the view qualifies if it or any descendant can
            // take focus.
            return view.visibility == 0 && (view.isFocusable || view.hasFocusable())
        }
    }
}
