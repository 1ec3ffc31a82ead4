/*
 * Decodes a wallpaper preview on the IO dispatcher and applies it to a list holder only if that
 * holder is still the activity's active one and still labelled with this url. Decoding yields a
 * NotificationData and Bitmap pair. Success stores both plus the load options on the holder,
 * failure only sets isExpanded, and in both cases refreshHolder redraws the holder.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

/**
 * Задача загрузки изображения для превью обоев.
 *
 * Декодирует изображение через [WallpaperDecodeJob] в IO-потоке
 * и обновляет holder, если он всё ещё актуален.
 *
 * @property holder Holder с iconView для отображения.
 * @property url Ключ изображения, с которым сверяется holder.
 */
internal class WallpaperImageLoader(
    private val activity: WallpaperStoreActivity,
    private val holder: NotificationItemHolder,
    private val url: String,
    private val loadOptions: WallpaperCollection,
    private val context: Context,
    private val requestKey: FontCache,
    private val width: Int,
    private val height: Int,
) {

    suspend operator fun invoke() {
        // Декодируем изображение в IO-потоке
        val holder = holder
        val image = holder.iconView
        val options = loadOptions
        val result = try {
            Coroutines.withContext(
                IoDispatcher.instance,
                WallpaperDecodeJob(context, options, requestKey, url, activity, width, height, null)
            ) as Pair<*, *>
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels; only other failures become null.
            throw e
        } catch (e: Throwable) {
            null
        }
        // A replaced or relabelled holder means the result is stale, so nothing changes and no
        // refresh happens.
        if (activity.activeHolder === holder && holder.label == url) {
            if (result == null) {
                // Загрузка не удалась — отмечаем это в holder
                holder.isExpanded = true
            } else {
                val notificationData = result.first
                // Clears any pending Glide request on the view first, so it can't later overwrite
                // the decoded bitmap.
                Glide.with(activity).clear(image)
                image.setImageBitmap((result.second) as Bitmap)
                holder.notification = notificationData as ThemePreset
                holder.loadTask = options
                holder.isLoaded = true
            }
            activity.refreshHolder(holder)
        }
    }
}
