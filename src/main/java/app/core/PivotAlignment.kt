/*
 * Lays out children of a D-pad pivot layout manager one after another along the scrolling axis and
 * places each one on the cross axis by gravity. Every layout step reuses the shared params holder
 * in the same order: reset, set mode and side, set the anchor position, commit, then set offset
 * and distance before calling fill. Mode 1 always starts from a view's start edge and fills toward
 * the start; mode 2 starts from an end edge and fills toward the end. getNextView places one
 * anchor view and fills both ways around it, and shouldLayoutChild runs a measuring pass before
 * committing to a real fill. The `document` ViewBounds2 is a shared scratch rectangle that is set
 * to zero after each layoutView call.
 */
package app.core

import android.view.Gravity
import android.view.View
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager

class PivotAlignment(
    layoutManager: PivotLayoutManager,
    layout: DpadPivotHelper,
    layoutInfo: LayoutHelper,
    val viewMeasurer: Callbacks2
) : DpadLayoutBase(layoutManager, layout, layoutInfo) {

    /**
     * Adds up the sizes of the views held in the sparse array in range.target, keyed by adapter
     * position. Keys below rangeStart's position count toward the start and the rest toward the
     * end, with the sides swapped when params.reverse is true. It then fills toward the start from
     * rangeStart's start edge and toward the end from rangeEnd's end edge, each by exactly its
     * total, and skips any side whose total is zero. Example: held views at positions 2 and 9 with
     * sizes 100 and 120, rangeStart at 5, not reversed, give startDistance 100 and endDistance
     * 120.
     */
    override fun layoutChild(
        rangeStart: View,
        rangeEnd: View,
        params: LayoutParamsHolder,
        range: ViewWrapper,
        recycler: RecyclerPool,
        state: LayoutState
    ) {
        val layout = recyclerState as DpadPivotHelper
        val viewPosition = PivotLayoutState.getItemPosition(rangeStart)
        val stash = range.target as IntSparseArray
        var startDistance = 0
        var endDistance = 0
        for (i in 0 until stash.size()) {
            val key = stash.keyAt(i)
            val holder = stash.valueAt(i) as ItemViewHolder
            val recycleToStart = key < viewPosition
            // This works as an XOR: with reverse set, a key below the pivot counts toward the end
            // instead.
            if (recycleToStart != params.reverse) {
                startDistance += layout.startAligner.measureSize(holder.itemView)
            } else {
                endDistance += layout.startAligner.measureSize(holder.itemView)
            }
        }
        if (startDistance > 0) {
            val itemPosition = PivotLayoutState.getItemPosition(rangeStart)
            params.reset()
            params.mode = 1
            params.side = if (params.defaultItemDirection == 1) 2 else 1
            params.position = itemPosition
            params.commit()
            // Cleared after commit, the same flag shouldLayoutChild sets only around its first
            // pass.
            params.measured = false
            params.offset = layout.startAligner.startOf(rangeStart)
            params.setDistance(startDistance)
            // The range takes the prepared position before fill uses it.
            range.assignPosition(params)
            fill(params, range, recycler, state)
        }
        if (endDistance > 0) {
            val itemPosition = PivotLayoutState.getItemPosition(rangeEnd)
            params.reset()
            params.mode = 2
            params.side = params.defaultItemDirection
            params.position = itemPosition
            params.commit()
            params.measured = false
            params.offset = layout.startAligner.endOf(rangeEnd)
            params.setDistance(endDistance)
            range.assignPosition(params)
            fill(params, range, recycler, state)
        }
    }

    /**
     * Returns false without filling when either edge child is missing or has position -1.
     * Otherwise it fills once past each edge child with measured set, compares how far the two
     * fills reached with the anchor child's size plus parentStart, and gives up if they fall
     * short. When there is enough room, it fills again from each edge to the parent bounds and
     * returns true.
     */
    override fun shouldLayoutChild(
        child: View,
        params: LayoutParamsHolder,
        recycler: RecyclerRecycler,
        state: RecyclerPool,
        layoutResult: LayoutState
    ): Boolean {
        val stateManager = openElements as LayoutChunkHolder
        val layout = recyclerState as DpadPivotHelper
        val lastChild = layout.getLastChild()
        if (lastChild == null) return false
        val lastPosition = PivotLayoutState.getItemPosition(lastChild)
        if (lastPosition == -1) return false
        val firstChild = layout.getFirstChild()
        if (firstChild == null) return false
        val firstPosition = PivotLayoutState.getItemPosition(firstChild)
        if (firstPosition == -1) return false

        // Negative gaps clamp to 0. Example: parentEnd 1000 and a 200px child at 300..500 give
        // distanceToStart 300, distanceToEnd 500, sizeToStart 500, sizeToEnd 700, and offset
        // parentStart+200.
        val distanceToStart = maxOf(0, layout.startAligner.startOf(child))
        val distanceToEnd = maxOf(0, layout.startAligner.parentEnd() - layout.startAligner.endOf(child))
        val sizeToStart = distanceToStart + layout.startAligner.measureSize(child)
        val sizeToEnd = distanceToEnd + layout.startAligner.measureSize(child)
        val offset = layout.startAligner.parentStart() + layout.startAligner.measureSize(child)

        // First pass: fill after the last child
        params.measured = true
        params.reset()
        params.mode = 2
        params.side = params.defaultItemDirection
        params.position = lastPosition
        params.commit()
        params.offset = layout.startAligner.endOf(lastChild)
        params.setDistance(sizeToStart)
        fill(params, recycler, state, layoutResult)
        // After fill, params.offset holds how far the end-side fill reached; it is read before
        // params are reset.
        val offsetEnd = params.offset
        stateManager.recycleTopViews(state, params)

        // First pass: fill before the first child
        params.reset()
        params.mode = 1
        params.side = if (params.defaultItemDirection == 1) 2 else 1
        params.position = firstPosition
        params.commit()
        params.offset = layout.startAligner.startOf(firstChild)
        params.setDistance(sizeToEnd)
        fill(params, recycler, state, layoutResult)
        val offsetStart = params.offset
        stateManager.recycleBottomViews(state, params)
        params.measured = false

        // Not enough room was filled: restore the position and give up
        if (offsetEnd - offsetStart < offset) {
            // Puts the anchor back on the last child so a failed attempt leaves the position where
            // the measuring pass started.
            params.position = lastPosition
            params.commit()
            return false
        }

        // Set only once the measuring pass has succeeded, before the real fills below.
        params.pending = true

        // Fill after the last child up to the parent end
        params.reset()
        params.mode = 2
        params.side = params.defaultItemDirection
        params.position = lastPosition
        params.commit()
        params.offset = layout.startAligner.endOf(lastChild)
        // Clamped at 0, so a last child already past the parent end adds nothing.
        params.setDistance(maxOf(0, layout.startAligner.parentEnd() - layout.startAligner.endOf(lastChild)))
        fill(params, recycler, state, layoutResult)

        // Fill before the first child
        params.reset()
        params.mode = 1
        params.side = if (params.defaultItemDirection == 1) 2 else 1
        params.position = firstPosition
        params.commit()
        params.offset = layout.startAligner.startOf(firstChild)
        // Fills from the first child's start edge down to endPadding(), or not at all if it is
        // already there.
        params.setDistance(maxOf(0, layout.startAligner.startOf(firstChild) - layout.startAligner.endPadding()))
        fill(params, recycler, state, layoutResult)

        return true
    }

    /**
     * Sets only top and bottom. Center gravity centres the view in the full height, ignoring
     * padding; bottom gravity places it flush against the bottom padding; anything else starts it
     * at the top padding. Example: height 1080 and size 200 with center gravity give top 440 and
     * bottom 640.
     */
    fun alignVertically(view: View, bounds: ViewBounds2, params: LayoutParamsHolder) {
        val layout = recyclerState as DpadPivotHelper
        val manager = layoutManager as PivotLayoutManager
        val align = params.gravity and Gravity.VERTICAL_GRAVITY_MASK
        when (align) {
            Gravity.CENTER_VERTICAL, Gravity.CENTER -> {
                val size = layout.startAligner.dimensionOf(view)
                val start = manager.height / 2 - size / 2
                bounds.top = start
                bounds.bottom = start + size
            }
            Gravity.BOTTOM -> {
                val size = layout.startAligner.dimensionOf(view)
                bounds.top = manager.height - manager.paddingBottom - size
                bounds.bottom = manager.height - manager.paddingBottom
            }
            else -> {
                val start = manager.paddingTop
                bounds.top = start
                bounds.bottom = start + layout.startAligner.dimensionOf(view)
            }
        }
    }

    /**
     * Sets only left and right, using the same rules as alignVertically on width. When reverse is
     * set, the gravity is first turned into an absolute gravity. Example: width 1920, paddingRight
     * 48, size 300 with RIGHT give left 1572 and right 1872.
     */
    fun alignHorizontally(view: View, bounds: ViewBounds2, params: LayoutParamsHolder) {
        val layout = recyclerState as DpadPivotHelper
        val manager = layoutManager as PivotLayoutManager
        val direction = if (params.reverse) {
            Gravity.getAbsoluteGravity(
                params.gravity and 8388615,
                1
            )
        } else {
            params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        }
        when (direction) {
            Gravity.CENTER_HORIZONTAL, Gravity.CENTER -> {
                val size = layout.startAligner.dimensionOf(view)
                val start = manager.width / 2 - size / 2
                bounds.left = start
                bounds.right = start + size
            }
            Gravity.RIGHT -> {
                val size = layout.startAligner.dimensionOf(view)
                bounds.left = manager.width - manager.paddingRight - size
                bounds.right = manager.width - manager.paddingRight
            }
            else -> {
                val start = manager.paddingLeft
                bounds.left = start
                bounds.right = start + layout.startAligner.dimensionOf(view)
            }
        }
    }

    /**
     * Measures the view at `position` and places it on the main axis at
     * cells.measurer.resolveOffset(cells.childSize) minus its column index, widened by its insets.
     * It then aligns the view on the cross axis and fills toward the start and toward the end
     * around it. Example: resolveOffset 400, column 2, size 150 and insets 4/6 give a span of 394
     * to 554.
     */
    override fun getNextView(position: Int, params: LayoutParamsHolder, recycler: RecyclerRecycler, state: RecyclerPool, layoutResult: LayoutState): View {
        val layout = recyclerState as DpadPivotHelper
        val view = state.getViewAt(position)
        val manager = layoutManager as PivotLayoutManager
        manager.addView(view)
        val bounds = document as ViewBounds2
        manager.measure(view)
        val size = if (params.vertical) view.measuredHeight else view.measuredWidth
        val cells = callback as LayoutHelper
        cells.prepare(view)
        val column = (view.layoutParams as GridLayoutParams2).columnIndex
        val start = cells.measurer.resolveOffset(cells.childSize) - column
        val end = start + size

        val insetStart = if (params.vertical) (view.layoutParams as ChildLayoutParams).insets.top else (view.layoutParams as ChildLayoutParams).insets.left
        val insetEnd = if (params.vertical) (view.layoutParams as ChildLayoutParams).insets.bottom else (view.layoutParams as ChildLayoutParams).insets.right

        val startWithInsets = start - insetStart
        val endWithInsets = end + insetEnd

        if (params.vertical) {
            bounds.top = startWithInsets
            bounds.bottom = endWithInsets
            alignHorizontally(view, bounds, params)
        } else {
            bounds.left = startWithInsets
            bounds.right = endWithInsets
            alignVertically(view, bounds, params)
        }

        viewMeasurer.beforeLayout(view)
        (layoutManager as PivotLayoutManager).layoutDecoratedWithMargins(view, bounds.left, bounds.top, bounds.right, bounds.bottom)
        // Zeroing the shared bounds stops this view's edges from leaking into the next method that
        // uses them.
        bounds.left = 0
        bounds.top = 0
        bounds.right = 0
        bounds.bottom = 0
        viewMeasurer.afterLayout(view)

        params.reset()
        params.mode = 1
        params.side = if (params.defaultItemDirection == 1) 2 else 1
        params.position = position
        params.commit()
        params.offset = layout.startAligner.startOf(view)
        // Fills from the anchor's start edge down to endPadding(); if the anchor already reaches
        // it, the distance is 0.
        params.setDistance(maxOf(0, params.offset - layout.startAligner.endPadding()))
        fill(params, recycler, state, layoutResult)

        params.reset()
        params.mode = 2
        params.side = params.defaultItemDirection
        params.position = position
        params.commit()
        params.offset = layout.startAligner.endOf(view)
        params.setDistance(maxOf(0, layout.startAligner.parentEnd() - params.offset))
        fill(params, recycler, state, layoutResult)
        return view
    }

    /**
     * Adds and measures the next view from the recycler. Going forward it starts at params.offset;
     * otherwise it ends there. It reports its size as consumed. Example: a backward step with
     * offset 600 and size 180 places the view at 420 to 600.
     */
    override fun layoutChunk(params: LayoutParamsHolder, recycler: RecyclerRecycler, state: RecyclerPool, layoutResult: LayoutState, chunk: LayoutResult) {
        val layout = recyclerState as DpadPivotHelper
        val bounds = document as ViewBounds2
        val view = recycler.nextView(params)
        addViewToLayout(view, params)
        viewMeasurer.beforeLayout(view)
        (layoutManager as PivotLayoutManager).measure(view)
        if (params.isForward()) {
            val size = layout.startAligner.measureSize(view)
            if (params.vertical) {
                alignHorizontally(view, bounds, params)
                bounds.top = params.offset
                bounds.bottom = bounds.top + size
            } else {
                alignVertically(view, bounds, params)
                bounds.left = params.offset
                bounds.right = bounds.left + size
            }
            chunk.consumed = size
        } else {
            val size = layout.startAligner.measureSize(view)
            if (params.vertical) {
                alignHorizontally(view, bounds, params)
                bounds.bottom = params.offset
                bounds.top = bounds.bottom - size
            } else {
                alignVertically(view, bounds, params)
                bounds.right = params.offset
                bounds.left = bounds.right - size
            }
            chunk.consumed = size
        }
        // An invalid view marks the chunk finished but is still laid out below.
        if (isViewInvalid(view)) chunk.finished = true
        (layoutManager as PivotLayoutManager).layoutDecoratedWithMargins(view, bounds.left, bounds.top, bounds.right, bounds.bottom)
        bounds.left = 0
        bounds.top = 0
        bounds.right = 0
        bounds.bottom = 0
        viewMeasurer.afterLayout(view)
        // Called after every chunk, following afterLayout.
        viewMeasurer.finish()
    }
}
