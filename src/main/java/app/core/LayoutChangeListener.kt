/*
 * Reacts to a view's layout changes in one of several ways chosen by type, and casts data to the
 * object that branch needs, so a type paired with the wrong data throws ClassCastException.
 * Branches either adjust the view at once or post follow-up work to it, so that work runs after
 * the current layout pass.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.google.android.material.carousel.CarouselLayoutManager
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity

class LayoutChangeListener(private val type: Int, private val data: Any) : View.OnLayoutChangeListener {
	override fun onLayoutChange(
		v: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int
	) {
		when (type) {
			0 -> {

				// Only a real change of bounds posts the carousel task, so repeated layouts at the
				// same position do nothing.
				if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
					val lm = data as CarouselLayoutManager
					v.post(TaskRunnable3(6, lm))
				}
			}
			1 -> {
				val a = data as ChannelsManagerActivity
				// Lets drawing extend 48dp past the left, right and bottom edges but not the top;
				// with 48dp at 96px, a 200×100px view gets Rect(-96, 0, 296, 196).
				val clipRect = Rect(
					-UiHelper.dpToPxRounded(a, 48),
					0,
					v.width + UiHelper.dpToPxRounded(a, 48),
					v.height + UiHelper.dpToPxRounded(a, 48)
				)
				v.clipBounds = clipRect
			}
			2 -> {
				val zc = data as PopupAnchor
				val pad = zc.offset
				val popup = zc.popupWindow
				val widthChanged = (right - left) != (oldRight - oldLeft)
				val heightChanged = (bottom - top) != (oldBottom - oldTop)
				// Only a size change of a popup that is showing repositions it; moves without
				// resizing are ignored.
				if ((widthChanged || heightChanged) && popup.isShowing) {
					zc.refresh()
					// The offsets are computed after refresh, so they use the updated width; -1
					// keeps the popup's current width and height.
					popup.update(v, zc.width - popup.width - pad, -popup.height - pad, -1, -1)
					return
				} else
					return
			}
			3 -> {
				val ed = data as ChannelsLayoutState
				val rect = ed.container
				val availableWidth = rect.width - rect.paddingLeft - rect.paddingRight
				val availableHeight = rect.height - rect.paddingBottom - rect.paddingTop
				val contentWidth = ChannelsLayoutState.measureWidth(ed.leading)
				val leadingWidth = contentWidth - (ed.leading?.paddingRight?.plus(ed.leading.paddingLeft) ?: 0)
				var contentHeight = ed.leading?.height ?: 0
				ed.leading?.layoutParams?.let { lp ->
					if (lp is ViewGroup.MarginLayoutParams) {
						contentHeight += lp.topMargin + lp.bottomMargin
					}
				}
				// Vertical margins are added and vertical padding is subtracted; a null leading
				// view gives 0.
				contentHeight -= ed.leading?.paddingBottom?.plus(ed.leading.paddingTop) ?: 0
				val req_w = maxOf(
					leadingWidth,
					ChannelsLayoutState.measureWidth(ed.leftView) + ChannelsLayoutState.measureWidth(ed.rightView)
				)
				var trailingHeight = ed.trailingView?.height ?: 0
				ed.trailingView?.layoutParams?.let { lp ->
					if (lp is ViewGroup.MarginLayoutParams) {
						trailingHeight += lp.topMargin + lp.bottomMargin
					}
				}
				// Collapses when the inner width does not exceed req_w, or the inner height cannot
				// hold the leading content plus twice the trailing height. Example: an inner
				// 560×300 area with req_w 450, content 180 and trailing 40 gives 560 > 450 and 300
				// > 260, so the layout stays expanded.
				val shouldCollapse = availableWidth <= req_w || availableHeight <= contentHeight + (trailingHeight * 2)
				// Posting only when the state flips avoids queuing an update on every layout.
				if (ed.collapsed != shouldCollapse) {
					ed.collapsed = shouldCollapse
					v.post(PlaceholderUpdate(ed, 1))
				}
				val widthChanged = (right - left) != (oldRight - oldLeft)
				if (!ed.collapsed && widthChanged) v.post(PlaceholderUpdate(ed, 2))
			}
			4 -> {
				val presenter = data as StatusBarPresenter
				val root = v as ViewGroup
				val lastVisibleChild = (0 until root.childCount).reversed().map(root::getChildAt)
					.firstOrNull { it.visibility == View.VISIBLE }
				// Overflow means the last visible child ends past the inner right edge; the first
				// visible label in the listed order is handed on, and nothing happens if none is
				// visible.
				if (lastVisibleChild != null && lastVisibleChild.right > root.width - root.paddingRight) {
					val buttons = listOfNotNull(
						root.findViewById<View>(R.id.account_label),
						root.findViewById<View>(R.id.tv_vn_date),
						root.findViewById<View>(R.id.tv_date)
					)
					val lastButton = buttons.firstOrNull { it.visibility == View.VISIBLE }
						?: return
					root.post(MultiTaskRunnable(lastButton, root, presenter))
				} else {
					return
				}
			}
			else -> {

				// Runs on every layout call, whether or not the bounds changed.
				val grid = data as ViewGroup
				AppUtils.linkFocusNeighbors(grid)
			}
		}
	}
}
