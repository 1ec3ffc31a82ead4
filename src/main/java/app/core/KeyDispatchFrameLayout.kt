/*
 * Routes key events and focus searches for several TV screens through one FrameLayout. The mode
 * picks the behaviour, and state holds the fragment or Context that behaviour needs. Modes 0 and 5
 * turn a Back press made outside a shelf's top row into a jump back to that row. Mode 2 lets a
 * fragment's pending action swallow a Back press, mode 3 steers D-pad focus between a sidebar and
 * content rows, and mode 4 hands keys to ParentalLockOverlay. Mode 1 only changes upward focus
 * search onto tabs, and anything left unhandled falls through to FrameLayout's normal dispatch.
 */
package app.core

import androidx.fragment.app.Fragment as BaseFragment
import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class KeyDispatchFrameLayout : FrameLayout {
    /**
     * Selects the branch in dispatchKeyEvent and focusSearch; values outside 0 to 5 get plain
     * FrameLayout behaviour, and mode 1 affects only focusSearch.
     */
    val mode: Int
    /**
     * Cast to a different type in each mode, so it must match the mode given to the constructor,
     * or the cast throws ClassCastException on the first key event or focus search.
     */
    val state: Any

    constructor(context: Context, fragment: BaseFragment, mode: Int) : super(context) {
        this.mode = mode
        this.state = fragment
    }

    /**
     * Always uses mode 4, so state holds the Context that ParentalLockOverlay receives.
     */
    constructor(context: Context) : super(context) {
        this.mode = 4
        this.state = context
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (mode) {
            0 -> {
                val fragment = state as ShelfFragment
                // The null check on row comes first so that the uninitialized guard below cannot
                // fire.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && fragment.row != null) {
                    var focused: View? = findFocus()
                    if (focused != null) {
                        val topRow = fragment.row ?: AppHelpers2.throwUninitialized("topRow")
                        // Climbs from the focused view through its View parents; if the top row is
                        // an ancestor, Back is left to normal handling.
                        while (focused != null) {
                            if (focused === topRow) {
                                return super.dispatchKeyEvent(event)
                            }
                            val parent = focused.parent
                            focused = if (parent is View) parent else null
                        }
                        // Focus is outside the top row here, so the DOWN event is swallowed at the
                        // end of this block and only UP acts, which means the jump happens once
                        // per press.
                        if (event.action == KeyEvent.ACTION_UP) {
                            fragment.scrollTo(0, false)
                            val selected = fragment.currentItem
                            // Prefers the card stored in cardsByKey for the current item's key; if
                            // there is no current item or no such card, falls back to the first
                            // focusable view inside the top row's first child.
                            val target = (if (selected == null) {
                                null
                            } else {
                                fragment.cardsByKey[selected.id] as View?
                            }) ?: ShelfFragment.findFocusable(
                                (fragment.row ?: AppHelpers2.throwUninitialized("topRow")).getChildAt(0)
                            )
                            if (target != null) {
                                target.requestFocus()
                                return true
                            }
                        }
                        // Consumed even when no target was found, so Back never passes on while
                        // focus sits below the top row.
                        return true
                    }
                }
                return super.dispatchKeyEvent(event)
            }
            2 -> {
                val fragment = state as KidsHomeFragment
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    // unusedFlag carries the DOWN result over to the matching UP: when the pending
                    // action handled the press, the UP is swallowed too and the flag is reset, so
                    // both halves of one Back press are consumed together. A null action stores
                    // false and lets Back through.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val action = fragment.pendingFocusAction
                        fragment.unusedFlag = action != null && action() as Boolean
                        if (fragment.unusedFlag) {
                            return true
                        }
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        if (fragment.unusedFlag) {
                            fragment.unusedFlag = false
                            return true
                        }
                    }
                }
                return super.dispatchKeyEvent(event)
            }
            3 -> {
                run {
                    // Only DOWN events of the four arrow keys are steered; every other event
                    // breaks out of run and reaches normal dispatch.
                    if (event.action != KeyEvent.ACTION_DOWN) return@run
                    val fragment = state as SpotlightFragment
                    val direction = when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT  -> View.FOCUS_LEFT
                        KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                        KeyEvent.KEYCODE_DPAD_UP    -> View.FOCUS_UP
                        KeyEvent.KEYCODE_DPAD_DOWN  -> View.FOCUS_DOWN
                        else -> return@run
                    }
                    // Set for every arrow press, before any of the view lookups below can bail
                    // out.
                    fragment.focusPending = true
                    val sidebar = fragment.sidebarPanel ?: return@run
                    val rowsHost = fragment.scroller ?: return@run
                    val root = fragment.view ?: return@run
                    val focusedView = root.findFocus() ?: return@run
                    val finder = FocusFinder.getInstance()
                    // While focus is in the sidebar the key is always consumed: focus moves within
                    // the sidebar when it can, and only a Right press at the sidebar's edge leaves
                    // it.
                    if (SpotlightFragment.isDescendant(focusedView, sidebar)) {
                        val sidebarNext = finder.findNextFocus(sidebar, focusedView, direction)
                        if (sidebarNext != null) {
                            sidebarNext.requestFocus(direction)
                            return true
                        }
                        if (direction == View.FOCUS_RIGHT) {
                            val anchor = fragment.focusAnchor
                            // The anchor is reused only if it is attached, shown, still inside
                            // rowsLayout and accepts focus; otherwise focusFirstRow is the
                            // fallback.
                            if (anchor != null && anchor.isAttachedToWindow && anchor.isShown) {
                                val rowsRoot = fragment.rowsLayout
                                if (rowsRoot != null
                                    && SpotlightFragment.isDescendant(anchor, rowsRoot)
                                    && anchor.requestFocus()) {
                                    return true
                                }
                            }
                            fragment.focusFirstRow()
                        }
                        return true
                    }
                    if (!SpotlightFragment.isDescendant(focusedView, rowsHost)) {
                        return@run
                    }
                    // Finds the item view that holds the focus: climbing from the focused view,
                    // row becomes the first ancestor whose parent is a RecyclerView, e.g. an image
                    // inside a card inside a RecyclerView gives the card. The climb stops with no
                    // row at rowsLayout or at a parent that is not a ViewGroup.
                    var row: View? = null
                    var node: View? = focusedView
                    while (true) {
                        val parent = node?.parent as? ViewGroup ?: break
                        if (parent is RecyclerView) {
                            row = node
                            break
                        }
                        if (parent === fragment.rowsLayout) {
                            break
                        }
                        node = parent
                    }
                    // Horizontal moves inside a row are left to the RecyclerView, except Left on
                    // the item at position 0, which hands focus to focusBest.
                    if (row != null
                        && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                        if (direction == View.FOCUS_LEFT) {
                            val rowRv = row.parent as RecyclerView
                            val position = rowRv.getChildAdapterPosition(row)
                            if (position == 0) {
                                fragment.focusBest()
                                return true
                            }
                        }
                    } else {
                        // Vertical moves, and moves made outside any row, search only within
                        // rowsHost; when nothing is found the key is still consumed, and Left also
                        // calls focusBest.
                        val nextFocus = finder.findNextFocus(rowsHost, focusedView, direction)
                        if (nextFocus != null) {
                            nextFocus.requestFocus(direction)
                            return true
                        }
                        if (direction == View.FOCUS_LEFT) fragment.focusBest()
                        return true
                    }
                }
                return super.dispatchKeyEvent(event)
            }
            4 -> {
                // A true result from the overlay consumes the key; otherwise normal dispatch runs.
                return if (ParentalLockOverlay.handleKeyEvent(state as Context, event)) {
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
            5 -> {
                val fragment = state as HomeShelfFragment
                // Same Back handling as mode 0, but the UP event scrolls to the top and focuses
                // the first child of the top row's first child, when that child is a ViewGroup.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && fragment.topRow != null) {
                    var focused: View? = findFocus()
                    if (focused != null) {
                        val topRow = fragment.topRow ?: AppHelpers2.throwUninitialized("topRow")
                        while (focused != null) {
                            if (focused === topRow) {
                                return super.dispatchKeyEvent(event)
                            }
                            val parent = focused.parent
                            focused = if (parent is View) parent else null
                        }
                        if (event.action == KeyEvent.ACTION_UP) {
                            val row = fragment.topRow ?: AppHelpers2.throwUninitialized("topRow")
                            val firstChild = row.getChildAt(0)
                            fragment.scrollTo(0)
                            val tabs = firstChild as? ViewGroup
                            tabs?.getChildAt(0)?.requestFocus()
                            return true
                        }
                        return true
                    }
                }
                return super.dispatchKeyEvent(event)
            }
            else -> return super.dispatchKeyEvent(event)
        }
    }

    /**
     * In mode 1, an upward search that lands on any tab is redirected to the tab at selectedIndex;
     * e.g. moving up from content onto tab 0 while selectedIndex is 2 returns tab 2. Other
     * directions, other modes and results that are not tabs come back unchanged.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        if (mode != 1) {
            return super.focusSearch(focused, direction)
        }
        val fragment = state as DockHomeFragment
        val tabViews = fragment.tabViews
        val nearest = super.focusSearch(focused, direction)
        if (direction != View.FOCUS_UP
            || nearest == null
            || !ListUtils.contains(tabViews, nearest)) {
            return nearest
        }
        // If this lookup yields null, the tab the search found is kept.
        val selected = ListUtils.getOrNull(fragment.selectedIndex, tabViews) as TextView?
        return selected ?: nearest
    }
}
