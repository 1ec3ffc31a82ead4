/*
 * Shows an app on the dock home screen's hero: its TV banner, or its icon when it has none, is
 * read off the main thread and slid into the hero image, if that hero page is still the one shown.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAppBannerJob(
    private val fragment: DockHomeFragment,
    private val item: Any,
    private val image: ImageView?,
    private val packageManager: PackageManager,
    private val app: AppInfo3,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = image ?: return
        val art: Drawable? = withContext(Dispatchers.IO) {
            runCatching {
                packageManager.getApplicationBanner(app.packageName) ?: packageManager.getApplicationIcon(app.packageName)
            }.getOrNull()
        }
        if (fragment.heroItems.getOrNull(fragment.pageIndex) !== item) return
        target.animate().cancel()
        target.setImageDrawable(art)
        target.scaleType = ImageView.ScaleType.FIT_CENTER
        target.alpha = 0f
        target.translationX = fragment.dp(24).toFloat()
        target.animate().alpha(1f).translationX(0f).setDuration(300L).start()
    }
}
