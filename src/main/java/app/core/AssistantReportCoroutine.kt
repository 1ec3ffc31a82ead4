/*
 * Sends a wallpaper report on the IO dispatcher, then shows a sent or failed message in the
 * preview's status text.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity

suspend fun AiWallpaperActivity.assistantReport(
    binding: PreviewBinding,
    context: Context,
    wallpaper: AiWallpaper,
    visibleWallpapers: List<AiWallpaper>,
    selectedIndex: Int,
) {
    val success = withContext(Dispatchers.IO) {
        AiItemPublisher.sendWallpaperReport(context, wallpaper, visibleWallpapers, selectedIndex)
    }
    // The request may outlast this preview; if previewBinding now refers to another binding, the
    // result is dropped instead of being written to a stale view.
    if (previewBinding === binding) {
        binding.statusText.text = getString(
            if (success) R.string.assistant_report_sent else R.string.assistant_report_failed,
        )
    }
}
