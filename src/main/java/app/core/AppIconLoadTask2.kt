/*
 * Loads an app's icon on the IO dispatcher and sets it only if the view's tag still names that
 * package.
 */
package app.core

import android.content.pm.PackageManager
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppIcon(
    imageView: ImageView,
    item: AppItem,
    packageManager: PackageManager,
) {
    val icon = withContext(Dispatchers.IO) {
        AppHelper.loadIconDrawable(packageManager, item)
    }
    // The view may have been rebound to another app while the load ran.
    if (imageView.tag == item.info.packageName) {
        imageView.setImageDrawable(icon)
    }
}
