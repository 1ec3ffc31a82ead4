/*
 * Loads one app's icon on the IO dispatcher and appends it to the home shelf strip as a rounded,
 * focusable, clickable tile. The result is used only while the fragment's lastTitle still equals
 * this app's package, so a load started for an earlier selection adds nothing.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Задача загрузки иконки приложения и добавления её в полку.
 *
 * @property shelf Фрагмент полки (последний выбранный пакет, shelfStrip).
 * @property appInfo Информация о приложении.
 * @property context Контекст для создания дочерних Views.
 * @property packageManager PackageManager для загрузки иконки.
 */
internal class ShelfItemLoader(
    private val shelf: HomeShelfFragment,
    private val appInfo: AppInfo3,
    private val context: Context,
    private val packageManager: PackageManager,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    /**
     * Загружает иконку приложения и добавляет в полку.
     *
     * Загружает иконку в IO-потоке; если пакет всё ещё совпадает с [HomeShelfFragment.lastTitle],
     * создаёт [ImageView] с fade-in анимацией и добавляет его в полку.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val icon = Coroutines.withContext(
            IoDispatcher.instance,
            InstalledPackagesLoader(packageManager, appInfo, null)
        ) as Drawable?
        val fragment = shelf
        // On a mismatch another package was chosen during the load, so the result is dropped and
        // the loading item is left untouched.
        if (fragment.lastTitle == appInfo.packageName) {
            // Cleared even when the icon is null, so a failed load still ends the loading state.
            fragment.setLoadingItem(null)
            if (icon !== null) {
                val view = ImageView(context).apply {
                    setImageDrawable(icon)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    clipToOutline = true
                    outlineProvider = RoundedOutlineProvider(3, fragment.dp(16).toFloat())
                    // Starts transparent so the 250 ms animation after addView can fade it in.
                    alpha = 0f
                    isFocusable = true
                    isClickable = true
                    setOnClickListener(LaunchAppClick(appInfo, 8))
                    onFocusChangeListener = FocusScaleListener2(3)
                }
                fragment.shelfStrip.addView(view, LinearLayout.LayoutParams(fragment.dp(195), fragment.dp(110)))
                view.animate().alpha(1f).setDuration(250L).start()
                // Runs after addView so the new tile exists when the focus ids are linked.
                fragment.linkFocusIds()
            }
        }
    }
}
