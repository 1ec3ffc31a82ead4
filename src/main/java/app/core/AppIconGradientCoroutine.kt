/*
 * Loads an app's icon and main color off the main thread, shows the icon, and paints a
 * top-to-bottom gradient from that color behind it. Both gradient stops share the color's hue and
 * saturation but have capped lightness.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the app icon and paints a darkened gradient of its main color behind it. */
internal suspend fun KidsHomeFragment.applyAppIconGradient(
    iconView: ImageView,
    iconSurface: FrameLayout,
    packageManager: PackageManager,
    app: AppInfo3
) {
    // Loading runs on the IO dispatcher. The view updates after it run back in the caller's
    // context.
    val loaded = withContext(Dispatchers.IO) { ThemeIconLoader(packageManager, app, this@applyAppIconGradient, null).apply(this, null) } as Pair2
    val icon = loaded.first as android.graphics.drawable.Drawable?
    val color = loaded.second as Int
    iconView.setImageDrawable(icon)

    // Cap the lightness of the icon color for both gradient stops.
    val topHsl = FloatArray(3)
    androidx.core.graphics.ColorUtils.colorToHSL(color, topHsl)
    val topLightness = topHsl[2]
    // For example, lightness 0.7 gives a top stop of 0.42 and a bottom stop of 0.16. Lightness 0.1
    // stays 0.1 for both stops, which gives a flat background.
    topHsl[2] = if (topLightness > 0.42f) 0.42f else topLightness
    val topColor = androidx.core.graphics.ColorUtils.HSLToColor(topHsl)
    val bottomHsl = FloatArray(3)
    androidx.core.graphics.ColorUtils.colorToHSL(color, bottomHsl)
    val bottomLightness = bottomHsl[2]
    bottomHsl[2] = if (bottomLightness > 0.16f) 0.16f else bottomLightness
    val colors = intArrayOf(topColor, androidx.core.graphics.ColorUtils.HSLToColor(bottomHsl))

    val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    drawable.cornerRadius = dp(12).toFloat()
    iconSurface.background = drawable
}
