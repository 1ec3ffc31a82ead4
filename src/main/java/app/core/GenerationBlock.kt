/*
 * Coroutine body of the AI wallpaper preview's save chip: the full image is fetched on the IO
 * dispatcher (into the image cache the home screen draws from) and then saved as the chosen
 * wallpaper under its title. Success closes the preview with a toast and RESULT_OK; a failure
 * other than cancellation shows the failure toast. Either way the screen leaves its loading state.
 */
package app.core

import android.content.Context
import android.widget.Toast
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity

internal class GenerationBlock(
    private val activity: AiWallpaperActivity,
    private val preview: PreviewBinding,
    private val context: Context,
    private val wallpaper: AiWallpaper,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                Glide.with(context).downloadOnly().load(wallpaper.url).submit().get()
                WallpaperPrefs.saveWallpaper(context, ActionBinding(wallpaper.url, title, null, null, null, 752), true, false)
            }
            Toast.makeText(activity, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show()
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1)
            activity.closePreview()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Toast.makeText(activity, R.string.wallpaper_preview_failed, Toast.LENGTH_SHORT).show()
            preview.statusText.text = ""
        } finally {
            activity.generating = false
            activity.setLoading(false)
        }
    }
}
