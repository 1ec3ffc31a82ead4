/*
 * A scroll callback with two roles, chosen by kind. With 0 it keeps a ScrollIndicator's thumb
 * geometry and visibility in step with the RecyclerView. Any other value triggers paging in
 * ThemeStoreActivity. target must match the chosen role, or the cast throws.
 */
package app.core

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import tss.t.tslauncher.personalize.ThemeStoreActivity

class ScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> { // ScrollIndicator 同步
                val it = target as ScrollIndicator
                val offsetX    = recyclerView.computeHorizontalScrollOffset()
                val offsetY    = recyclerView.computeVerticalScrollOffset()
                val minLen     = it.getMinThumbLength()
                // Offsets come from the RecyclerView, while ranges come from the indicator's
                // scrollView. An axis is scrollable only when its range exceeds the view size and
                // the view is at least the minimum thumb length.
                val rangeY     = it.scrollView.computeVerticalScrollRange()
                val extentY    = it.viewHeight
                it.verticalScrollable   = rangeY - extentY > 0 && extentY >= minLen
                val rangeX     = it.scrollView.computeHorizontalScrollRange()
                val extentX    = it.viewWidth
                it.horizontalScrollable = rangeX - extentX > 0 && extentX >= minLen

                // With neither axis scrollable, the indicator is set to mode 0 unless it is
                // already there, and no thumb is computed.
                if (!it.verticalScrollable && !it.horizontalScrollable) {
                    if (it.state != 0) it.setVisibilityMode(0)
                    return
                }
                if (it.verticalScrollable) {
                    // Example: extentY 400, rangeY 1600 and offsetY 200 give thumbTop
                    // 400*(200+200)/1600 = 100 and thumbHeight 400*400/1600 = 100.
                    it.thumbTop    = (extentY * (extentY / 2f + offsetY) / rangeY).toInt()
                    it.thumbHeight = min(extentY, extentY * extentY / rangeY)
                }
                if (it.horizontalScrollable) {
                    it.thumbLeft  = (extentX * (extentX / 2f + offsetX) / rangeX).toInt()
                    it.thumbWidth = min(extentX, extentX * extentX / rangeX)
                }
                // Only states 0 and 1 are moved to mode 1; any other state is left as it is.
                if (it.state == 0 || it.state == 1) it.setVisibilityMode(1)
            }
            else -> { // ThemeStore 分页加载
                val lm         = recyclerView.getLayoutManager() as GridLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                val activity   = target as ThemeStoreActivity
                // Paging fires when the last visible position is at least the item count minus eight, e.g. 92 or more
                // for 100 items, and can fire again on each further scroll event.
                if (lastVisible >= activity.items.size - 8) activity.loadNextPage()
            }
        }
    }
}
