/*
 * Rebuilds the category chip row of ThemeStoreActivity. Categories load on the IO dispatcher; then
 * the old chips are removed and one Button per category is added, with its label, theme colors and
 * focus and click listeners. Whether a chip held focus is checked before the removal, so focus can
 * be put back on the first new chip afterwards. updateChipColors runs once, after all chips exist.
 */
package app.core

import android.widget.Button
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tss.t.tslauncher.personalize.ThemeStoreActivity
import tss.t.tslauncher.tv.R

class ThemeStoreChipsLoader(
    private val activity: ThemeStoreActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext returns only when loading finishes, so the row keeps its old chips until the
        // new list is ready.
        @Suppress("UNCHECKED_CAST")
        val categories = Coroutines.withContext(Dispatchers.IO, ThemeCategoryLoader(this.activity, null)) as List<Category>
        // This must be read before removeAllViews, because the old focused chip is detached
        // afterwards.
        val focused = this.activity.chipContainer.findFocus()
        this.activity.chipContainer.removeAllViews()
        for (cat in categories) {
            val container = this.activity.chipContainer
            val button = Button(this.activity)
            // The raw id, which may be null, is kept on the button as its tag.
            button.tag = cat.id
            // Known category ids map to localized labels; a missing id means "all".
            val labelRes: Int? = when (cat.id) {
                // Several ids share one label; for example, both cinema and dien-anh map to the
                // cinema string.
                null -> R.string.personalize_store_category_all
                "thien-nhien" -> R.string.personalize_store_category_nature
                "cinema" -> R.string.personalize_store_category_cinema
                "gaming" -> R.string.personalize_store_category_gaming
                "toi-gian" -> R.string.personalize_store_category_minimal
                "nature" -> R.string.personalize_store_category_nature
                "pastel" -> R.string.personalize_store_category_pastel
                "tre-em" -> R.string.personalize_store_category_kids
                "vu-tru" -> R.string.personalize_store_category_space
                "dia-danh" -> R.string.personalize_store_category_landmarks
                "dien-anh" -> R.string.personalize_store_category_cinema
                "tet" -> R.string.personalize_store_category_tet
                "game" -> R.string.personalize_store_category_gaming
                "kids" -> R.string.personalize_store_category_kids
                "space" -> R.string.personalize_store_category_space
                "anime-neon" -> R.string.personalize_store_category_anime_neon
                "vietnam" -> R.string.personalize_store_category_vietnam
                "sang-trong" -> R.string.personalize_store_category_luxury
                "mua-le-hoi" -> R.string.personalize_store_category_seasonal
                "the-thao" -> R.string.personalize_store_category_sports
                "minimal" -> R.string.personalize_store_category_minimal
                "viet-nam" -> R.string.personalize_store_category_vietnam
                "landmarks" -> R.string.personalize_store_category_landmarks
                "trung-thu" -> R.string.personalize_store_category_mid_autumn
                else -> null
            }
            // An id with no entry above gives null, so an id such as retro shows cat.name as the
            // chip text.
            button.text = labelRes?.let { this.activity.getString(it) } ?: cat.name
            button.isAllCaps = false
            button.setTextColor(this.activity.theme.text)
            button.background = this.activity.theme.createSurfaceDrawable(this.activity.dpToPx(10).toFloat())
            button.onFocusChangeListener = FocusDispatcher(14, this.activity)
            button.setOnClickListener(ClickDispatcher(19, this.activity, cat))
            // Both -2 values are WRAP_CONTENT, so each chip sizes to its text, and marginEnd
            // spaces chips 8dp apart.
            val params = LinearLayout.LayoutParams(-2, -2)
            params.marginEnd = this.activity.dpToPx(8)
            container.addView(button, params)
        }

        this.activity.updateChipColors()
        // Focus moves only when a chip had it before, so focus elsewhere stays where it is. With
        // no categories, getChildAt(0) is null and nothing gets focus.
        if (focused != null) {
            val first = this.activity.chipContainer.getChildAt(0)
            first?.requestFocus()
        }
    }
}
