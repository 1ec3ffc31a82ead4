/*
 * Fills an app tile of the dock home screen: an app with a TV banner shows it over the whole tile
 * and drops the label, which the banner carries; otherwise the app icon is centred in the space
 * above the label. Sizes are in dp: the tile is width by height, the label labelHeight tall.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTileIconJob(
    private val context: Context,
    private val image: ImageView,
    private val label: TextView,
    private val height: Int,
    private val labelHeight: Int,
    private val width: Int,
    private val fragment: DockHomeFragment,
    private val app: AppInfo3,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = context.packageManager
        val banner = withContext(Dispatchers.IO) { runCatching { pm.getApplicationBanner(app.packageName) }.getOrNull() }
        if (banner != null) {
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageDrawable(banner)
            label.visibility = android.view.View.GONE
            return
        }
        val icon = withContext(Dispatchers.IO) { runCatching { pm.getApplicationIcon(app.packageName) }.getOrNull() }
        val side = minOf(width, height - labelHeight) / 2
        val horizontal = fragment.dp((width - side) / 2)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setPadding(horizontal, fragment.dp((height - labelHeight - side) / 2), horizontal, fragment.dp(labelHeight + (height - labelHeight - side) / 2))
        image.setImageDrawable(icon)
        label.visibility = android.view.View.VISIBLE
    }
}
