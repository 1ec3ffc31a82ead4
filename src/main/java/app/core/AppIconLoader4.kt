/*
 * Loads an app's icon on the IO dispatcher, then fades and slides it into an image view. It does
 * this only if the hero item it was requested for is still the one at the fragment's current page.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconLoader4(
    private val card: DockHomeFragment,
    private val target: HeroItem,
    private val imageView: ImageView?,
    private val packageManager: PackageManager,
    private val appEntry: AppInfo3
) {
    suspend fun loadIconAndBind() {
        val icon = Coroutines.withContext(Dispatchers.IO, InstalledPackagesLoader(packageManager, appEntry, null)) as Drawable
        val fragment = card
        val items = fragment.heroItems
        val current = ListUtils.itemAt(fragment.pageIndex, items)
        // An identity check drops stale results: if the user paged away during loading, the item
        // at pageIndex is a different object and nothing is bound.
        if (current === target) {
            val view = imageView
            if (view != null) {
                // Clearing Glide's request keeps a pending load from replacing this drawable; the
                // view then starts transparent and shifted by fragment.dp(24), and animates into
                // place over 350 ms.
                Glide.with(fragment).clear(view)
                view.animate().cancel()
                view.setAlpha(0.0f)
                view.setTranslationX(fragment.dp(24).toFloat())
                view.setScaleType(
                    if (IconUtils.isBanner(icon)) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
                )
                view.setImageDrawable(icon)
                view.animate().alpha(1.0f).translationX(0.0f).setInterpolator(fragment.interpolator)
                    .setDuration(350L).start()
            }
        }
    }
}
