/*
 * One action of a FocusController dialog chip, chosen by kind; each first closes the dialog. 21
 * opens the list editor to add apps to a StudioList, 22 runs the chip's own Task3, 23 makes a
 * photo the wallpaper, and 24 opens an app.
 */
package app.core

import kotlinx.coroutines.launch

class BoundAction(
    @JvmField val kind: Int,
    @JvmField val fragment: FocusController,
    @JvmField val target: Any?,
) : Task3 {
    override fun invoke(): Any {
        fragment.handleBack()
        when (kind) {
            21 -> fragment.openList(target as StudioList, true, null)
            22 -> (target as Task3).invoke()
            23 -> {
                val job = StudioWallpaperJob(fragment.requireHostContext(), target as PhotoInfo, fragment)
                Coroutines.lifecycleScope(fragment.lifecycleOwner()).launch { job.run() }
            }
            else -> fragment.checkAppAvailable(target as AppItem)
        }
        return Unit.instance
    }
}
