package app.core

import android.content.pm.PackageManager
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the app icon on the IO dispatcher, then sets it only if the view's tag still equals this
 * app's id. A view that was re-tagged for another app during the load keeps its content.
 */
internal suspend fun ImageView.drawableLoader(v: AppItem, packageManager: PackageManager) {
    val drawable = withContext(Dispatchers.IO) { AppHelper.loadIcon(packageManager, v.info.packageName) }
    if (this.tag == v.id) {
        setImageDrawable(drawable)
    }
}
