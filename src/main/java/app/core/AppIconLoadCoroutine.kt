/*
 * Loads an app's banner off the main thread and shows it directly when it is a banner. Otherwise
 * it shows a fallback icon and gives the container a background made from the app's dominant
 * color.
 */
package app.core

import android.content.pm.PackageManager
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun appIconLoadCoroutine(
        iconView: ImageView,
        backgroundView: ImageView,
        container: FrameLayout,
        styler: TileFactory,
        packageManager: PackageManager,
        packageName: String,
        size: Int
    ) {
        val appIcon = withContext(Dispatchers.IO) {
            AppHelper.loadBanner(packageManager, packageName)
        }
        // On the banner path the icon is made visible (0) and the background image gone (8), and
        // the container background is left unchanged.
        if (AppHelper.isBanner(appIcon)) {
            iconView.setImageDrawable(appIcon)
            iconView.setVisibility(0)
            backgroundView.setVisibility(8)
            return
        }
        // A null banner result is replaced by the fallback icon, while a non-null drawable that is
        // not a banner is used as it is; iconView is not touched on this path.
        val icon = appIcon ?: withContext(Dispatchers.IO) {
            AppHelper.loadIcon(packageManager, packageName)
        }
        backgroundView.setImageDrawable(icon)
        val dominantColor = withContext(Dispatchers.IO) {
            AppHelper.getDominantColor(packageManager, packageName, size)
        }
        // The dominant color is blended with dark by 0.35 before the rounded drawable is built.
        val background = styler.createRoundedDrawable(
            TileFactory.blendWithDark(dominantColor, 0.35f),
            10f,
            0x2EECFFF6,
            1f
        )
        container.setBackground(background)
    }
