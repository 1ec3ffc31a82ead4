/*
 * Follows the app event flow, whose events are chosen wallpapers (ActionBinding). Kind 1 is bound
 * to the main activity, which draws its background again for each one; kind 3 to the main view
 * model, which saves each one as the current wallpaper. Other events are skipped. Kind 2 follows
 * the main view model's row state instead: each RowDataUIState's video row goes into the home
 * fragment's video row adapter.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import tss.t.tslauncher.ui.main.MainActivity

class ActivityEventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2) {
            if (value is RowDataUIState) (target as HomeFragment).ytVideosAdapter?.setItems(value.videoRow, null)
            return
        }
        if (value !is ActionBinding) return
        when (kind) {
            1 -> (target as MainActivity).applyTheme()
            else -> (target as MainViewModel).handleEvent(value)
        }
    }
}
