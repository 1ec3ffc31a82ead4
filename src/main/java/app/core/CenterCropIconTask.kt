/*
 * Loads an entry's icon on the IO dispatcher, then center-crops it when AppHelper judges it a
 * banner and otherwise fits it inside the view without cropping.
 */
package app.core

import android.content.pm.PackageManager
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun centerCropIcon(
    imageView: ImageView,
    packageManager: PackageManager,
    appEntry: AppInfo3
) {
    val icon = withContext(Dispatchers.IO) {
        AppHelper.loadBanner(packageManager, appEntry.packageName)
    }
    imageView.scaleType = if (AppHelper.isBanner(icon)) {
        ImageView.ScaleType.CENTER_CROP
    } else {
        ImageView.ScaleType.CENTER_INSIDE
    }
    imageView.setImageDrawable(icon)
}
