/*
 * Loads an app's icon on the IO dispatcher and sets it only if the view's tag still names that
 * package. AppIconLoadTask2 is that load as the block that Java callers hand to Coroutines.launch.
 */
package app.core

import android.content.pm.PackageManager
import android.widget.ImageView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppIcon(
    imageView: ImageView,
    item: AppItem,
    packageManager: PackageManager,
) {
    val icon = withContext(Dispatchers.IO) {
        AppHelper.loadIcon(packageManager, item.info.packageName)
    }
    // The view may have been rebound to another app while the load ran.
    if (imageView.tag == item.info.packageName) {
        imageView.setImageDrawable(icon)
    }
}

class AppIconLoadTask2(
    private val imageView: ImageView,
    private val item: AppItem,
    private val packageManager: PackageManager,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAppIcon(imageView, item, packageManager)
}
