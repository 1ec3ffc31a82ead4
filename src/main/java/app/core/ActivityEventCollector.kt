/*
 * Follows the app event flow, whose events are chosen wallpapers (ActionBinding). Kind 1 is bound
 * to the main activity, which draws its background again for each one; kind 3 to the main view
 * model, which saves each one as the current wallpaper. Other events are skipped. Kind 2 follows
 * the main view model's row state instead: each RowDataUIState's video row goes into the home
 * fragment's video row adapter, and the trending row (1001) is shown while it has videos.
 */
package app.core

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import kotlinx.coroutines.flow.FlowCollector
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.main.MainActivity

class ActivityEventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2) {
            if (value !is RowDataUIState) return
            val fragment = target as HomeFragment
            fragment.ytVideosAdapter?.setItems(value.videoRow, null)
            // Row 1001 shows while it has videos: first before the channel rows, whose next load
            // puts it at its stored order among them.
            val rows = fragment.rowsAdapter ?: return
            val index = (0 until rows.size()).firstOrNull { (rows.get(it) as? ListRow)?.id == 1001L }
            if (value.videoRow.isEmpty()) {
                if (index != null) rows.removeItems(index, 1)
            } else if (index == null) {
                val at = (0 until rows.size()).firstOrNull {
                    val id = (rows.get(it) as? ListRow)?.id ?: 0L
                    id == 3L || id == 1004L || id in 100000L..199999L
                } ?: rows.size()
                rows.add(at, ListRow(1001L, HeaderItem(1001L, fragment.getString(R.string.row_trending_videos)), fragment.ytVideosAdapter))
            }
            return
        }
        if (value !is ActionBinding) return
        when (kind) {
            1 -> (target as MainActivity).applyTheme()
            else -> (target as MainViewModel).handleEvent(value)
        }
    }
}
