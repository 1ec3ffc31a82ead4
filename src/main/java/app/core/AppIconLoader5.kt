/*
 * Loads an app's icon and accent colour on IO, then styles the card back on the caller's context.
 * Banners are shown as they are. Plain icons sit padded on a rounded diagonal gradient built from
 * the accent.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun appIconLoader(
    view: ImageView,
    layout: FrameLayout,
    holder: HomeShelfFragment,
    manager: PackageManager,
    request: AppItem,
                                  ) {
    val (icon, accent) = withContext(Dispatchers.IO) {
        val packageName = request.info.packageName
        Pair(AppHelper.loadBanner(manager, packageName), AppHelper.getDominantColor(manager, packageName, holder.theme.accent))
    }

    val isBanner = AppHelper.isBanner(icon)
    if (isBanner) {
        view.setImageDrawable(icon)
    } else {
        // --- Accent gradient background ---
        val bg = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(StudioLayouts.blendColor(0.15f, accent, Color.WHITE),
                       StudioLayouts.blendColor(0.35f, accent, Color.BLACK))
                                 ).apply {
            cornerRadius = holder.dp(14).toFloat()
        }
        layout.setBackground(bg)

        // --- Icon with padding so it doesn't touch edges ---
        view.setScaleType(ImageView.ScaleType.FIT_CENTER)
        // Padding is a quarter of the card height, converted by dp. For example, cardHeight 120
        // gives dp(30) on every side.
        val pad = holder.dp(holder.cardHeight / 4)
        view.setPadding(pad, pad, pad, pad)
        // Prefers this freshly loaded icon and falls back to the one from IO when it is null.
        val res = AppHelper.loadIcon(manager, request.info.packageName)
        view.setImageDrawable(res ?: icon)
    }
}

/** The load above as the block that HomeShelfFragment hands to Coroutines.launch for an app tile. */
class AppIconLoader5(
    private val view: ImageView,
    private val layout: FrameLayout,
    private val holder: HomeShelfFragment,
    private val manager: PackageManager,
    private val info: AppInfo3,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = appIconLoader(view, layout, holder, manager, AppItem(info, emptySet()))
}
