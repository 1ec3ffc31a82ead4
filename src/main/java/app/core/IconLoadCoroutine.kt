/*
 * Loads an app's icon and color on the IO dispatcher, then styles the views. A banner is shown as
 * it is; any other icon is shown padded on a rounded gradient built from the color.
 */
package app.core

import androidx.core.graphics.ColorUtils
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runIconLoadCoroutine(
    iconView: ImageView,
    holder: FrameLayout,
    dimens: ShelfFragment,
    pm: PackageManager,
    app: AppInfo3
) {
    val loaded = withContext(Dispatchers.IO) { AppIconLoader7(pm, app, dimens, null).apply(this, null) } as Pair2
    val src = loaded.first as Drawable
    val color = loaded.second as Int

    if (AppHelper.isBanner(src)) {
        iconView.setImageDrawable(src)
        return
    }

    // Blends the color with opaque white at the top-left and with opaque black at the
    // bottom-right.
    holder.background = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(
            ColorUtils.blendARGB(color, -0x1, 0.15f),
            ColorUtils.blendARGB(color, -0x1000000, 0.35f),
        )
    ).apply {
        cornerRadius = dimens.dp(12).toFloat()
    }

    iconView.scaleType = ImageView.ScaleType.FIT_CENTER
    // The padding is a quarter of the card height, so a height of 80 gives dp(20) on every side.
    val padding = dimens.dp(dimens.cardHeight / 4)
    iconView.setPadding(padding, padding, padding, padding)
    iconView.setImageDrawable(AppHelper.loadIcon(pm, app.packageName) ?: src)
}
