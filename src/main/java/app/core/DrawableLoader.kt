package app.core

import android.content.pm.PackageManager
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the app icon on the IO dispatcher, then sets it only if the view's tag still equals this
 * app's id. A view that was re-tagged for another app during the load keeps its content. The cast
 * throws if v is not an AppItemWrapper.
 */
internal suspend fun ImageView.drawableLoader(v: AppEntry2, packageManager: PackageManager) {
    val drawable = withContext(Dispatchers.IO) { loadAppIcon(packageManager, v) }
    if (this.tag == (v as AppItemWrapper).let { it.entry.app.id }) {
        setImageDrawable(drawable)
    }
}
