/*
 * The UI kit of the studio screens: builds their labels, titles, chips, pills, columns, rows,
 * image frames and cards, progress bars and clocks in one look (the layout's accent colour and a
 * fixed set of text colours on dark glass), places views on the 960x540dp canvas, loads icons,
 * posters, photos and the wallpaper into image views, and makes tiles focusable: a focused tile
 * scales up and a click runs its action. Sizes are dp. Preview kits (interactive false) build the
 * same views without focus or clicks. Java callers use the static forms, whose last argument is
 * a mask; in createLabel bit 8 takes no weight and bit 16 one line. App and rail tiles come as a
 * StudioTileViews (createTileViews, bindTile) or whole (createTile).
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tss.t.tslauncher.tv.R
import java.util.Locale
import kotlin.math.roundToInt

class TileFactory(
    @JvmField val context: Context,
    @JvmField val layout: Layout2,
    @JvmField val scope: CoroutineScope,
    @JvmField val lowEnd: Boolean,
    @JvmField val reducedMotion: Boolean,
    @JvmField val interactive: Boolean,
) {
    @JvmField val density: Float = context.resources.displayMetrics.density
    @JvmField val accentColor: Int = layout.accentColor()
    @JvmField val primaryTextColor: Int = 0xFFF4F6FB.toInt()
    @JvmField val secondaryTextColor: Int = 0xB8F4F6FB.toInt()
    @JvmField val mutedTextColor: Int = 0x94F4F6FB.toInt()
    @JvmField val hintTextColor: Int = 0x70F4F6FB

    fun toPx(dp: Int): Int = (dp * density).roundToInt()

    /** Low-end devices and reduced motion skip animations. */
    fun isFastMode(): Boolean = lowEnd || reducedMotion

    fun currentLocale(): Locale = context.resources.configuration.locales[0]

    /** Dark text on light colours, light text on dark ones. */
    fun pickContrastText(color: Int): Int {
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return if (luminance > 0.6) 0xFF0B1020.toInt() else primaryTextColor
    }

    fun createRoundedDrawable(fill: Int, radius: Float, stroke: Int, strokeWidth: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(fill)
            cornerRadius = radius * density
            if (stroke != 0) setStroke((strokeWidth * density).roundToInt().coerceAtLeast(1), stroke)
        }

    /** A vertical column whose children are spacing dp apart. */
    fun createDividedColumn(spacing: Int): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        if (spacing > 0) {
            dividerDrawable = GradientDrawable().apply { setSize(1, toPx(spacing)) }
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
    }

    /** The views side by side, spacing dp apart, each taking one of columns equal slots. */
    fun createRow(views: List<View>, spacing: Int, columns: Int): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        weightSum = maxOf(columns, views.size).toFloat()
        views.forEachIndexed { index, view ->
            addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                if (index > 0) marginStart = toPx(spacing)
            })
        }
    }

    @JvmOverloads
    fun createLabel(text: String?, size: Float, color: Int, weight: FontWeight? = null, maxLines: Int = 1): TextView =
        TextView(context).apply {
            this.text = text
            textSize = size
            setTextColor(color)
            if (weight != null) typeface = Typeface.DEFAULT_BOLD
            if (maxLines > 0) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
            }
        }

    fun createTitleText(text: String?, size: Float, maxLines: Int): TextView =
        createLabel(text, size, primaryTextColor, FontWeight.SEMIBOLD, maxLines)

    fun createPill(text: String?, size: Float): TextView = createLabel(text, size, secondaryTextColor, null, 2).apply {
        gravity = Gravity.CENTER
        background = createRoundedDrawable(0x1FFFFFFF, 12f, 0x24FFFFFF, 1f)
        setPadding(toPx(14), toPx(10), toPx(14), toPx(10))
    }

    /** Places the view at x, y (dp) with its width and height in dp, or -1 and -2 for match and wrap. */
    fun addPositionedView(parent: FrameLayout, view: View, x: Int, y: Int, width: Int, height: Int) {
        parent.addView(view, FrameLayout.LayoutParams(
            if (width > 0) toPx(width) else width, if (height > 0) toPx(height) else height
        ).apply {
            leftMargin = toPx(x)
            topMargin = toPx(y)
        })
    }

    /** A caps title over the content, which is contentHeight dp tall and gap dp below it. */
    fun createTitledSection(contentHeight: Int, gap: Int, content: View, title: String?): LinearLayout =
        createDividedColumn(gap).apply {
            addView(createCaps(title))
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(contentHeight)))
        }

    fun createProgressBar(width: Int, value: Float): FrameLayout = FrameLayout(context).apply {
        background = createRoundedDrawable(0x33FFFFFF, 2f, 0, 0f)
        addView(View(context).apply { background = createRoundedDrawable(accentColor, 2f, 0, 0f) },
            FrameLayout.LayoutParams((toPx(width) * value.coerceIn(0f, 1f)).roundToInt(), ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun createIcon(iconRes: Int, color: Int, size: Int): ImageView = ImageView(context).apply {
        setImageResource(iconRes)
        imageTintList = ColorStateList.valueOf(color)
        layoutParams = ViewGroup.LayoutParams(toPx(size), toPx(size))
    }

    fun createTimeClock(size: Float, weight: FontWeight?): TextClock = TextClock(context).apply {
        textSize = size
        setTextColor(primaryTextColor)
        if (weight != null) typeface = Typeface.DEFAULT_BOLD
    }

    fun loadImageCropped(view: ImageView, url: String?, width: Int, height: Int) {
        if (url.isNullOrBlank()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        val model = if (url.startsWith("asset://")) "file:///android_asset/" + url.removePrefix("asset://") else url
        Glide.with(view).load(model).override(toPx(width), toPx(height)).centerCrop().into(view)
    }

    /** A catalog photo loads from its URL; a pack photo keeps the frame's background. */
    fun loadThumbnail(view: ImageView, photo: PhotoInfo, width: Int, height: Int) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImageCropped(view, (photo.item as? PickItem)?.source?.url, width, height)
    }

    /** Decodes the package's icon (or its banner drawable) off the main thread into the view. */
    fun loadIcon(view: ImageView, packageName: String, mutate: Boolean) {
        view.tag = packageName
        scope.launch { loadImageViewDrawable(view, packageName, this@TileFactory, mutate) }
    }

    /** Shows the launcher's own rendering of the wallpaper at that size; false when there is none. */
    fun loadWallpaper(view: ImageView, width: Int, height: Int): Boolean {
        val bitmap = ChannelHelper.PRIMARY.loadWallpaper(context, toPx(width), toPx(height)) ?: return false
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setImageBitmap(bitmap)
        return true
    }

    /**
     * Makes the view a focusable tile of its group: focus scales it to focusScale, a click runs
     * the action. The group:key and the index are kept as tags so that the focus root finds the tile.
     */
    fun setupInteraction(view: View, group: String, key: String, index: Int, radius: Float, focusScale: Float, action: Task3?) {
        view.setTag(R.id.studio_focus_key, "$group:$key")
        view.setTag(R.id.studio_focus_index, index)
        view.contentDescription = view.contentDescription ?: key
        if (!interactive) return
        view.isFocusable = true
        view.isClickable = true
        view.setOnClickListener { action?.invoke() }
        view.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) focusScale else 1f
            if (isFastMode()) {
                v.scaleX = scale
                v.scaleY = scale
            } else {
                v.animate().scaleX(scale).scaleY(scale).setDuration(140L).start()
            }
            v.translationZ = if (hasFocus) radius * density else 0f
        }
    }

    /**
     * The empty views of a tile: a row tile is an icon beside its label, a card or retro tile an
     * icon above its label. A square tile keeps its icon and label centred.
     */
    fun createTileViews(style: TileStyle, square: Boolean): StudioTileViews {
        val row = style == TileStyle.ROW
        val container = LinearLayout(context).apply {
            orientation = if (row) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            gravity = if (row && !square) Gravity.CENTER_VERTICAL or Gravity.START else Gravity.CENTER
            setPadding(toPx(10), toPx(6), toPx(10), toPx(6))
            background = createRoundedDrawable(0x1FFFFFFF, cornerRadiusFor(style), 0x26FFFFFF, 1f)
        }
        val iconSize = toPx(if (row) 20 else 32)
        val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        container.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize).apply {
            if (row) marginEnd = toPx(10) else bottomMargin = toPx(6)
        })
        val label = createLabel(null, if (row) 13f else 12f, primaryTextColor, FontWeight.SEMIBOLD, 1)
        if (!row) label.gravity = Gravity.CENTER
        container.addView(label, LinearLayout.LayoutParams(if (row) 0 else -1, -2, if (row) 1f else 0f))
        return StudioTileViews(container, icon, label)
    }

    /** Fills a tile: its label, then the app's icon when a package is given, else iconRes tinted with iconColor. */
    fun bindTile(holder: StudioTileViews, style: TileStyle, label: String?, iconRes: Int, iconColor: Int, packageName: String?) {
        holder.label.text = label
        holder.container.contentDescription = label
        if (packageName != null) {
            holder.icon.imageTintList = null
            loadIcon(holder.icon, packageName, false)
        } else if (iconRes != 0) {
            holder.icon.setImageResource(iconRes)
            holder.icon.imageTintList = ColorStateList.valueOf(iconColor)
        }
        holder.icon.visibility = if (packageName != null || iconRes != 0) View.VISIBLE else View.GONE
        if (style == TileStyle.RETRO) holder.label.typeface = Typeface.MONOSPACE
    }

    private fun createCaps(text: String?): TextView =
        createLabel(text?.uppercase(currentLocale()), 11f, accentColor, FontWeight.SEMIBOLD, 1).apply {
            letterSpacing = 0.12f
        }

    companion object {
        @JvmStatic
        fun createLabel(kit: TileFactory, text: String?, size: Float, color: Int, weight: FontWeight?, maxLines: Int, mask: Int): TextView =
            kit.createLabel(text, size, color, if (mask and 8 != 0) null else weight, if (mask and 16 != 0) 1 else maxLines)

        @JvmStatic
        fun createCapsLabel(kit: TileFactory, text: String?): TextView = kit.createCaps(text)

        @JvmStatic
        fun createDateClock(kit: TileFactory, size: Float): TextClock = kit.createTimeClock(size, null).apply {
            format12Hour = "EEE, d MMM"
            format24Hour = "EEE, d MMM"
            setTextColor(kit.secondaryTextColor)
        }

        /** A rounded frame holding a center-cropped image, with the title over its bottom when given. */
        @JvmStatic
        fun createImageFrame(kit: TileFactory, title: String?, square: Boolean, mask: Int): Pair2 {
            val frame = FrameLayout(kit.context).apply {
                background = kit.createRoundedDrawable(0x26FFFFFF, if (square) 0f else 10f, 0, 0f)
                clipToOutline = true
            }
            val image = ImageView(kit.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            frame.addView(image, FrameLayout.LayoutParams(-1, -1))
            if (title != null) {
                frame.addView(kit.createLabel(title, 13f, kit.primaryTextColor, FontWeight.SEMIBOLD, 2).apply {
                    background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(0xCC000000.toInt(), 0))
                    setPadding(kit.toPx(10), kit.toPx(16), kit.toPx(10), kit.toPx(8))
                }, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            }
            return Pair2(frame, image)
        }

        /** A photo card: its image, its title when given, and an accent outline when selected. */
        @JvmStatic
        fun createImageCard(kit: TileFactory, photo: PhotoInfo, group: String, index: Int, width: Int, height: Int,
                            selected: Boolean, title: String?, action: Task3?, mask: Int): View {
            val frame = createImageFrame(kit, title, false, 0)
            val card = frame.first as FrameLayout
            if (selected) card.foreground = kit.createRoundedDrawable(0, 10f, kit.accentColor, 2f)
            kit.loadThumbnail(frame.second as ImageView, photo, width, height)
            kit.setupInteraction(card, group, "photo-" + photo.item.key(), index, 10f, 1.04f, action)
            return card
        }

        /** How round a tile of that style is drawn, in dp; its focus lift uses the same value. */
        @JvmStatic
        fun cornerRadiusFor(style: TileStyle): Float = when (style) {
            TileStyle.ROW -> 9f
            TileStyle.CARD -> 12f
            TileStyle.RETRO -> 2f
        }

        /**
         * An app's tile in the group: its icon and label, the badge text under the label when
         * given, focus scaling to focusScale (1.05 when 0) and the action on click.
         */
        @JvmStatic
        fun createTile(kit: TileFactory, app: AppItem, style: TileStyle, group: String, index: Int, badge: String?,
                       focusScale: Float, action: Task3?, mask: Int): View {
            val holder = kit.createTileViews(style, false)
            kit.bindTile(holder, style, app.info.label, 0, kit.primaryTextColor, app.info.packageName)
            if (badge != null) {
                holder.container.addView(kit.createLabel(badge, 10f, kit.accentColor, null, 1))
            }
            kit.setupInteraction(holder.container, group, "app-" + app.key(), index, cornerRadiusFor(style),
                if (focusScale > 0f) focusScale else 1.05f, action)
            return holder.container
        }

        /** A rounded chip with an optional icon; primary chips are filled with the accent colour. */
        @JvmStatic
        fun createChip(kit: TileFactory, label: String?, group: String, key: String, iconRes: Int, primary: Boolean,
                       action: Task3?, mask: Int): LinearLayout {
            val textColor = if (primary) kit.pickContrastText(kit.accentColor) else kit.primaryTextColor
            val chip = LinearLayout(kit.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                setPadding(kit.toPx(14), 0, kit.toPx(14), 0)
                background = if (primary) kit.createRoundedDrawable(kit.accentColor, 16f, 0, 0f)
                else kit.createRoundedDrawable(0x1FFFFFFF, 16f, 0x33FFFFFF, 1f)
            }
            if (iconRes != 0) {
                chip.addView(kit.createIcon(iconRes, textColor, 16), LinearLayout.LayoutParams(kit.toPx(16), kit.toPx(16)).apply {
                    marginEnd = kit.toPx(6)
                })
            }
            chip.addView(kit.createLabel(label, 13f, textColor, FontWeight.SEMIBOLD, 1))
            chip.contentDescription = label
            kit.setupInteraction(chip, group, key, 0, 16f, 1.05f, action)
            return chip
        }

        /** Mixes the colour with near-black; 0.35 keeps 35% of it. */
        @JvmStatic
        fun blendWithDark(color: Int, amount: Float): Int {
            fun mix(channel: Int, dark: Int) = (channel * amount + dark * (1 - amount)).roundToInt()
            return Color.rgb(mix(Color.red(color), 0x10), mix(Color.green(color), 0x12), mix(Color.blue(color), 0x1A))
        }
    }
}
