/*
 * Fills the home screen's ranked "for you" row (row 1004, the last row) from a feed snapshot: the
 * items are ranked off the main thread by HomeFragment.buildForYouItems, then diffed into the row's
 * adapter (HomeFragment.lastAdapter). The row is added at the end the first time; a ranking with
 * no items takes it out again.
 */
package app.core

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R
import kotlin.coroutines.Continuation

class FeedRowLoader(
    private val fragment: HomeFragment,
    private val context: Context,
    private val feed: FeedSnapshot?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = withContext(Dispatchers.IO) { fragment.buildForYouItems(context, feed) }
        val rows = fragment.adapter as? ArrayObjectAdapter ?: return
        val index = (0 until rows.size()).firstOrNull { (rows.get(it) as? ListRow)?.id == FOR_YOU_ROW_ID } ?: -1
        if (items.isEmpty()) {
            if (index >= 0) rows.removeItems(index, 1)
            fragment.lastAdapter = null
            return
        }
        var rowAdapter = fragment.lastAdapter
        if (rowAdapter == null || index < 0) {
            // Feed cards and app channel programs share the row, each with its own presenter.
            val selector = ClassPresenterSelector()
            selector.addClassPresenter(ContentItem::class.java, ItemViewFactory(0))
            selector.addClassPresenter(Program::class.java, CardPresenter(fragment, false, ActionRunner2(fragment, 1)))
            rowAdapter = ArrayObjectAdapter(selector)
            fragment.lastAdapter = rowAdapter
            val row = ListRow(FOR_YOU_ROW_ID, HeaderItem(FOR_YOU_ROW_ID, context.getString(R.string.rows_for_you)), rowAdapter)
            if (index >= 0) rows.replace(index, row) else rows.add(row)
        }
        rowAdapter.setItems(items, fragment.itemCallback)
    }

    companion object {
        const val FOR_YOU_ROW_ID = 1004L
    }
}
