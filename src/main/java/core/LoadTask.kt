/*
 * Loads the night shortcuts screen: the installed apps and the studio settings, read off the main
 * thread, become the screen's state, and the shortcut list is parsed from those settings. Then
 * the rows and the preview are drawn, edits are allowed, and focus goes to the shortcut named in
 * the intent, or, when the screen was opened for one shortcut, its sheet opens.
 */
package core

import app.core.AppCategoryLoader
import app.core.NightShortcut
import app.core.Sheet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.studio.NightShortcutsActivity

class LoadTask(private val activity: NightShortcutsActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = AppCategoryLoader(activity)()
        if (activity.isFinishing || activity.isDestroyed) return
        activity.state = state
        activity.shortcuts = NightShortcuts.parse(state.values)
        activity.canPin = true
        activity.rebuildRows()
        activity.buildPreview()
        val key = activity.shortcutKey
        val known = key != null && activity.shortcuts.any { (it as NightShortcut).id == key }
        if (known && activity.mode != EditorMode.EDIT) {
            activity.pushSheetIfRoom(Sheet(key))
        } else {
            activity.focusSection(if (known) key else null)
        }
    }
}
