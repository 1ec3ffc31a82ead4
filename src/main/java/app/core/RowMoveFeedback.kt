/*
 * Moves a row item by delta off the main thread. Only when the move succeeds does it show a short
 * up or down toast and run the listener.
 */
package app.core

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

private suspend fun rowMoveFeedback(
    context: Context,
    delta: Int,
    listener: Task,
    rowKey: String,
    title: List<*>,
                    ) {
    val ok = withContext(Dispatchers.IO) { moveItemCoroutine(context, rowKey, delta, title) }
    if (ok) {
        // A negative delta reports "up"; zero or a positive delta reports "down".
        val resId = if (delta < 0) R.string.ux_row_moved_up else R.string.ux_row_moved_down
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
        listener.run()
    }
}

/**
 * Moves rowKey by delta within the shown row order and saves that order; false when the key is not
 * shown or the move would leave the list.
 */
private fun moveItemCoroutine(context: Context, rowKey: String, delta: Int, rows: List<*>): Boolean {
    val order = ArrayList<Any?>(rows)
    val index = order.indexOf(rowKey)
    val target = index + delta
    if (index < 0 || target < 0 || target >= order.size) return false
    order.add(target, order.removeAt(index))
    RecommendationChannels.saveRowOrder(context, order)
    return true
}
