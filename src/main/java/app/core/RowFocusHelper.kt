/*
 * Follows focus inside a container of horizontal card rows: when a card in a row takes focus, its
 * row scrolls so that the card starts edgeDp from the left, and config.onFocused is told about the
 * card. It stops when the binding's handle is disposed or the owner's lifecycle is destroyed.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle

object RowFocusHelper {
    @JvmStatic
    fun bind(rows: ViewGroup, owner: Any?, config: RowScrollConfig): RowFocusBinding {
        val edgePx = (config.edgeDp * rows.resources.displayMetrics.density).toInt()
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus != null && isInside(rows, newFocus)) {
                reveal(newFocus, edgePx)
                config.onFocused?.invoke(newFocus)
            }
        }
        rows.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        var disposed = false
        val handle = DisposableHandle {
            if (!disposed) {
                disposed = true
                rows.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
            }
        }
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) handle.dispose()
        })
        return RowFocusBinding(handle)
    }

    private fun isInside(container: ViewGroup, view: View): Boolean {
        var current: Any? = view
        while (current is View) {
            if (current === container) return true
            current = current.parent
        }
        return false
    }

    /** Scrolls the nearest horizontal row holding the card so the card starts at the edge. */
    private fun reveal(card: View, edgePx: Int) {
        var child: View = card
        var parent: ViewParent? = card.parent
        while (parent is View && parent !is HorizontalScrollView) {
            child = parent
            parent = child.parent
        }
        val scroller = parent as? HorizontalScrollView ?: return
        // child is the strip directly inside the scroller; the card's left is taken within it.
        var left = 0
        var v: View = card
        while (v !== child) {
            left += v.left
            v = v.parent as View
        }
        scroller.smoothScrollTo((left - edgePx).coerceAtLeast(0), 0)
    }
}
