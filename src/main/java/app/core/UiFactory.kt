/*
 * Builds styled Android views in code for the MainActivity host, sharing one palette, three lazily
 * loaded typefaces and dp-based sizes. Plain and gradient labels start from a bare TextView. Both
 * button styles start from createClickableText and then override its text color, typeface and
 * background. createListItemRow puts an icon, a title/subtitle column and an optional trailing
 * view into one clickable row. Every size passes through dpToPx using the host's display density,
 * and every rounded shape is a GradientDrawable, mostly built by createRoundedBackground.
 */
package app.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.main.MainActivity

class UiFactory(private val host: MainActivity) {
    /**
     * Each typeface is loaded on first access and then cached; a font that fails to load yields
     * null, which leaves the view on the platform default typeface.
     */
    val titleTypeface: Typeface? by lazy { loadFontResource(R.font.syne_bold_variable) }
    val bodyTypeface: Typeface? by lazy { loadFontResource(R.font.inter_medium_variable) }
    val defaultTypeface: Typeface? by lazy { loadFontResource(R.font.syne_extrabold_variable) }

    /** The bold face that titles, chips and codes use: the title typeface. */
    val boldTypeface: Typeface? get() = titleTypeface

    fun createStyledText(text: CharSequence, sp: Float, color: Int, typeface: Typeface?): TextView {
        return TextView(host).apply {
            setText(text)
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
            this.typeface = typeface
            // No extra spacing is added; each line is 1.15 times the font's natural height.
            setLineSpacing(0f, 1.15f)
        }
    }

    /**
     * Shortcut for body text; when the caller omits color, a fixed light default is used.
     */
    fun createTextWithDefaults(
        text: String,
        sp: Float,
        color: Int = 0xFFE2E8F2.toInt(),
    ): TextView = createStyledText(text, sp, color, bodyTypeface)

    companion object {
        /**
         * The Java form of createTextWithDefaults with its default mask: bit 4 leaves color at the
         * light default; bit 8 stands for the other default arguments, which this form keeps.
         */
        @JvmStatic
        fun createTextWithDefaults(factory: UiFactory, text: String, sp: Float, color: Int, mask: Int): TextView =
            if (mask and 4 != 0) factory.createTextWithDefaults(text, sp) else factory.createTextWithDefaults(text, sp, color)
    }

    fun createGradientLabel(text: String, sp: Float): TextView {
        return TextView(host).apply {
            this.text = text
            setTextColor(0xFF0B1020.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
            typeface = this@UiFactory.defaultTypeface
            gravity = Gravity.CENTER
            // Without the font's extra top and bottom padding, the text sits at the true center of
            // the oval badge.
            includeFontPadding = false
            // The oval follows the view's own bounds, so a square view gives a circle with the
            // gradient running corner to corner.
            background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(0xFF22D3EE.toInt(), 0xFFA78BFA.toInt()),
            ).apply { shape = GradientDrawable.OVAL }
        }
    }

    fun createGradientButton(text: String, action: () -> Any?): TextView {
        // Keeps the size, padding, focus, highlight and click handling from createClickableText
        // and restyles only the color, typeface and background.
        return createClickableText(text, action).apply {
            setTextColor(0xFF0B1020.toInt())
            typeface = this@UiFactory.defaultTypeface
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFF22D3EE.toInt(), 0xFFA78BFA.toInt()),
            ).apply {
                // At the 46dp minimum height, a 24dp radius is more than half the height, so both
                // ends are fully rounded into a pill.
                cornerRadius = dpToPx(24).toFloat()
            }
        }
    }

    fun createOutlinedButton(text: String, action: () -> Any?): TextView {
        return createClickableText(text, action).apply {
            setTextColor(Color.WHITE)
            typeface = titleTypeface
            background = createRoundedBackground(
                fillColor = 0x14FFFFFF,
                radiusPx = dpToPx(24).toFloat(),
                strokeColor = 0x40FFFFFF,
            )
        }
    }

    fun createClickableText(text: CharSequence, action: () -> Any?): TextView {
        return TextView(host).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER
            // Each value is converted separately, so at density 2.0 the 46dp minimum becomes 92px.
            minHeight = dpToPx(46)
            setPadding(dpToPx(22), dpToPx(10), dpToPx(22), dpToPx(10))
            isClickable = true
            // Focusable so the view can be reached and activated with a D-pad or keyboard, not
            // only by touch.
            isFocusable = true
            // The theme's pressed/focused highlight goes into foreground, so it draws over
            // whatever background a caller sets later; if the theme lacks the attribute, the view
            // gets no highlight.
            getSelectableBackground()?.let { foreground = it }
            setOnClickListener { action() }
        }
    }

    fun createListItemRow(
        iconRes: Int,
        title: String,
        subtitle: String?,
        right: View?,
        action: () -> Any?,
    ): LinearLayout {
        return LinearLayout(host).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = createRoundedBackground(
                fillColor = 0x0FFFFFFF,
                radiusPx = dpToPx(18).toFloat(),
                strokeColor = 0x1AFFFFFF,
            )
            setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14))
            isClickable = true
            getSelectableBackground()?.let { foreground = it }
            setOnClickListener { action() }

            addView(
                ImageView(host).apply {
                    setImageResource(iconRes)
                    // The logo mark keeps its own colors. Any other icon is tinted and given a
                    // rounded backdrop, and the 8dp padding shrinks the drawn glyph to 24dp inside
                    // the 40dp box.
                    if (iconRes != R.drawable.ts_logo_mark) {
                        imageTintList = ColorStateList.valueOf(0xFF22D3EE.toInt())
                        background = createRoundedBackground(fillColor = 0x2622D3EE, radiusPx = dpToPx(12).toFloat())
                        setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
                    }
                },
                LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)),
            )
            // Zero width with weight 1 makes the text column take the width left after the icon
            // and the trailing view, so the trailing view keeps its wrapped size.
            addView(
                LinearLayout(host).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(
                        TextView(host).apply {
                            text = title
                            setTextColor(Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            typeface = titleTypeface
                        },
                    )
                    // A null subtitle adds no view at all, leaving the title as the column's only
                    // child.
                    subtitle?.let {
                        addView(
                            createStyledText(it, 13f, 0xFFA3B1C6.toInt(), bodyTypeface),
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply { topMargin = dpToPx(4) },
                        )
                    }
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    marginStart = dpToPx(14)
                    marginEnd = dpToPx(8)
                },
            )
            right?.let { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
        }
    }

    /**
     * A stroke is drawn only when strokeColor is given, and it is always 1dp wide.
     */
    fun createRoundedBackground(
        fillColor: Int,
        radiusPx: Float,
        strokeColor: Int? = null,
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(fillColor)
            cornerRadius = radiusPx
            strokeColor?.let { setStroke(dpToPx(1), it) }
        }
    }

    /**
     * Truncates toward zero: at density 1.5, 22dp gives 33px; at 1.33 it gives 29.26, stored as
     * 29.
     */
    fun dpToPx(dp: Int): Int = (dp * host.resources.displayMetrics.density).toInt()

    fun getSelectableBackground(): Drawable? {
        val typedValue = TypedValue()
        // With resolveRefs set to true, resourceId points at the final drawable; a theme without
        // the attribute leaves it at 0, and the method returns null.
        host.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        return if (typedValue.resourceId != 0) host.getDrawable(typedValue.resourceId) else null
    }

    fun loadFontResource(resId: Int): Typeface? {
        // Any failure while loading the font becomes null instead of stopping view creation.
        return runCatching { ResourcesCompat.getFont(host, resId) }.getOrNull()
    }
}
