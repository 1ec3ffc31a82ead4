/*
 * The reason chooser of the AI wallpaper preview's report chip: the clicked position picks the
 * reason key from reasons (in the order the labels were listed), and the report is sent for the
 * previewed wallpaper in the screen's scope; the preview's status then tells whether it was sent.
 */
package app.core

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity

class ReportClickListener(
    private val activity: AiWallpaperActivity,
    private val binding: PreviewBinding,
    private val wallpaper: AiWallpaper,
    private val reasons: Iterable<*>,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = activity.applicationContext
        // assistantReport takes the reason keys and the clicked position as its list and index.
        @Suppress("UNCHECKED_CAST")
        val keys = reasons.toList() as List<AiWallpaper>
        activity.lifecycleScope.launch { activity.assistantReport(binding, context, wallpaper, keys, which) }
    }
}
