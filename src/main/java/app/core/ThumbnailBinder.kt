/*
 * Loads an app icon on the IO dispatcher and lays out a kids-home tile from it. The single
 * isBanner result decides scale type, padding and title visibility together, so these three always
 * agree. Banners fill the cell without padding or title, and other icons are padded with the title
 * shown.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

/**
 * Задача загрузки иконки приложения для [ImageView].
 *
 * Загружает иконку через [PackageSignatureLoader]
 * и устанавливает её в [ImageView]; заголовок скрывается для баннеров.
 *
 * @property imageView [ImageView] для отображения иконки.
 * @property itemHeight Высота элемента, от которой считается нижний отступ.
 * @property titleView [TextView] для отображения заголовка.
 */
internal class ThumbnailBinder(
    private val imageView: ImageView,
    private val density: KidsHomeFragment,
    private val itemHeight: Int,
    private val titleView: TextView,
    private val context: Context,
    private val appInfo: AppInfo3,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Загружаем иконку в IO-потоке
        val loader = PackageSignatureLoader(context, appInfo, null)
        // The icon may be null; it is still passed on to isBanner and setImageDrawable.
        val icon = Coroutines.withContext(IoDispatcher.instance, loader) as Drawable?

        // Проверяем, является ли иконка широким баннером
        val isBanner = IconUtils.isBanner(icon)
        // Для баннеров FIT_XY — заполняем всю ячейку.
        // Для обычных иконок — CENTER_INSIDE.
        imageView.scaleType = if (isBanner) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_INSIDE

        // Отступ только для обычных иконок.
        // Баннеры не нуждаются в padding — остаются максимально крупными.
        if (!isBanner) {
            val fragment: KidsHomeFragment = density
            // Bottom padding grows with the tile while the sides stay at dp(8), e.g. itemHeight
            // 120 gives dp(40).
            imageView.setPadding(
                fragment.dp(8),
                fragment.dp(6),
                fragment.dp(8),
                fragment.dp((itemHeight / 3))
            )
        }

        // Заголовок показываем только для обычных иконок.
        titleView.visibility = if (isBanner) View.GONE else View.VISIBLE
        imageView.setImageDrawable(icon)
    }
}
