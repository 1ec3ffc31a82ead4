/*
 * Loads a preview bitmap off the main thread and shows it in the holder's icon, falling back to a
 * theme background drawable when no bitmap comes back.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

suspend fun wallpaperPreviewLoader(activity: WallpaperStoreActivity, holder: NotificationItemHolder, context: Context, width: Int, height: Int) {
    val iconView = holder.iconView
    // LoadBitmapCoroutine runs as the block on Dispatchers.Default, and its result may be null.
    val bitmap = withContext(Dispatchers.Default, LoadBitmapCoroutine(context, width, height, activity, null)) as Bitmap?
    // A newer request has replaced this holder while the bitmap was loading
    if (activity.currentPreview !== holder) return
    if (bitmap != null) iconView.setImageBitmap(bitmap)
    else iconView.setImageDrawable(activity.theme.createBackgroundDrawable())
    // Set before onPreviewLoaded runs, so the callback sees the holder as loaded.
    holder.isLoaded = true
    activity.onPreviewLoaded(holder)
}
