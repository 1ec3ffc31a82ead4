/*
 * Builds a rounded channel card as a FrameLayout that stacks, from back to front, a gradient
 * fallback thumb holding the logo, a full-size poster, a bottom text block with title and
 * subtitle, a progress bar, a top-start badge and a top-end status chip. The init block creates
 * every child once, and bind only changes their content, so one card can be rebound to another
 * program without rebuilding views. bind stores the program, loads the poster from the program's
 * posterUrl through the given RequestManager, and picks the badge and status chip from the program's
 * fields. releaseImages clears both image targets and forgets the stored program.
 */
package app.core

import android.content.Context
import common.PerformanceClass
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import tss.t.tslauncher.tv.R

/**
 * wPx and hPx size the poster decode in bind; compact picks the smaller text, padding, margin and
 * badge sizes and keeps the subtitle hidden.
 */
class ChannelCardView(
    context: Context,
    val wPx: Int,
    val hPx: Int,
    radius: Float,
    color: Int,
    progressColor: Int,
    private val compact: Boolean
) : FrameLayout(context) {
    private val posterImage: ImageView
    private val logoImage: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val badgeImage: ImageView
    private val statusLabel: TextView
    private val progressBar: ProgressBar
    /**
     * True only when the device reports PerformanceClass.LOW; any throwable from the lookup gives
     * false, so posters then decode as ARGB_8888.
     */
    private val preferRgb565 = try {
        DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW
    } catch (e: Throwable) {
        false
    }
    /**
     * Set only by bind and cleared only by releaseImages, so callers can read which program the
     * card currently shows.
     */
    var program: Program? = null
        private set

    /** Starts the bound program; a card with no program does nothing. */
    fun open() {
        program?.let { ChannelHelper.launchChannel(context, it) }
    }

    /** Clears the poster and badge image loads and forgets the bound program. */
    fun releaseImages() {
        Glide.with(context.applicationContext).apply {
            clear(posterImage); clear(badgeImage)
        }
        program = null
    }

    fun bind(imageLoader: RequestManager, program: Program, status: String?) {
        val imageUrl = program.posterUrl
        val badgeUrl = program.logoUrl
        this.program = program
        val context = context
        titleView.text = program.title
        contentDescription = program.title
        // A compact card never fills the subtitle; otherwise an empty description hides it so the
        // text block shrinks to the title.
        if (!compact) {
            subtitleView.text = ChannelHelper.describeChannel(context, program)
            subtitleView.visibility = if (subtitleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val fallbackDrawable = StudioLayouts.getCachedDrawable(context, program)
        logoImage.setImageDrawable(StudioLayouts.getCachedDrawable(context, program))
        val noPoster = imageUrl.isNullOrBlank()
        // With no logo URL, the pending load is cleared and the drawable dropped, so the fallback
        // thumb behind the poster shows through. Otherwise the size is forced to at least 1 pixel
        // per side, so a card measured at 0 never requests a zero-sized decode.
        if (noPoster) {
            imageLoader.clear(posterImage); posterImage.setImageDrawable(null)
        } else imageLoader.load(imageUrl)
            .override(wPx.coerceAtLeast(1), hPx.coerceAtLeast(1))
            .format(if (preferRgb565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
            .fitCenter()
            .listener(ImageLoadListener(this@ChannelCardView, program, 1))
            .into(posterImage)
        StudioLayouts.updateProgress(progressBar, program)
        // Badge choice: no poster and no badge URL hides it, even when a fallback drawable exists.
        // A badge URL loads a circle crop decoded at 26dp, with the fallback as placeholder.
        // Otherwise the fallback is shown directly, or the badge is hidden when there is none.
        // Example: a poster URL, a null badgeUrl and a non-null fallback take the third branch.
        if (noPoster && badgeUrl == null) {
            imageLoader.clear(badgeImage); badgeImage.visibility = View.GONE
        } else if (badgeUrl != null) {
            badgeImage.visibility =
                View.VISIBLE; val badgeSize = StudioLayouts.dpToPxInt(context, 26f); imageLoader.load(badgeUrl).override(
                badgeSize, badgeSize
            ).circleCrop()
                .placeholder(fallbackDrawable).into(badgeImage)
        } else if (fallbackDrawable != null) {
            // Clearing first stops a badge load started by an earlier bind from replacing the
            // fallback drawable when it finishes.
            imageLoader.clear(badgeImage)
            badgeImage.setImageDrawable(fallbackDrawable)
            badgeImage.visibility = View.VISIBLE
        } else {
            imageLoader.clear(badgeImage)
            badgeImage.visibility =
                View.GONE
        }
        // Live wins over status: a live program shows the live string even when a status is
        // passed. A null status on a non-live program hides the chip.
        val (label, labelColor) = when {
            program.isLive -> context.getString(R.string.channels_chip_live) to 0xFFE53935.toInt()
            status != null -> status to 0xCC000000.toInt()
            else -> null to 0
        }
        if (label == null) {
            statusLabel.visibility =
                View.GONE
        } else {
            statusLabel.text = label
            statusLabel.background = GradientDrawable().apply {
                cornerRadius = StudioLayouts.dpToPxInt(context, 6f).toFloat(); setColor(labelColor)
            }
            statusLabel.visibility = View.VISIBLE
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Children are drawn in the order they are added below, so each later addView paints over the
     * earlier ones.
     */
    init {
        posterImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val fallbackViews = StudioLayouts.createGradientThumb(
            context, color, progressColor, radius
        )
        // The logo is the thumb group's first child. The cast further down requires its layout
        // params to be FrameLayout.LayoutParams.
        logoImage = fallbackViews.getChildAt(0) as ImageView
        titleView = TextView(context).apply {
            textSize = if (compact) 11f else 14f; this.typeface =
            FontCache.regular(context); setTextColor(
                0xFFFFFFFF.toInt()
            ); maxLines = 1; ellipsize = TextUtils.TruncateAt.END; setShadowLayer(
                6f,
                0f,
                1f,
                0xCC000000.toInt()
            )
        }
        subtitleView = TextView(context).apply {
            textSize = 11.5f; setTextColor(
                0xCCFFFFFF.toInt()
            ); maxLines = 1; ellipsize = TextUtils.TruncateAt.END; setShadowLayer(
                6f,
                0f,
                1f,
                0xCC000000.toInt()
            ); visibility = if (compact) View.GONE else View.VISIBLE
        }
        badgeImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER; val badgePadding = StudioLayouts.dpToPxInt(context, if (compact) 2f else 3f); setPadding(
            badgePadding,
            badgePadding,
            badgePadding,
            badgePadding
        )
            background = GradientDrawable().apply {
                cornerRadius = StudioLayouts.dpToPxInt(context, 7f).toFloat(); setColor(
                    0xCC000000.toInt()
                )
            }
        }
        statusLabel = TextView(context).apply {
            textSize = 10.5f; this.typeface =
            FontCache.bold(context); maxLines = 1; setTextColor(
                0xFFFFFFFF.toInt()
            ); val horizontalPadding = StudioLayouts.dpToPxInt(
                context,
                7f
            ); val verticalPadding = StudioLayouts.dpToPxInt(
                context,
                2f
            ); setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding); visibility =
            View.GONE
        }
        progressBar = StudioLayouts.createProgressBar(context, progressColor)
        // With the rounded background set below, clipping to the outline trims every child to the
        // card's corner radius.
        clipToOutline = true
        background = GradientDrawable().apply {
            // Keeps the RGB of color and replaces its alpha byte with 0xE6; for example,
            // 0xFF3366CC becomes 0xE63366CC.
            cornerRadius = radius; setColor(
                0xE6000000.toInt() or (color and 0x00FFFFFF)
            )
        }
        addView(fallbackViews, LayoutParams(-1, -1))
        val logoSize = StudioLayouts.dpToPxInt(context, if (compact) 30f else 44f)
        logoImage.layoutParams.run {
            width = logoSize; height = logoSize
        }
        (logoImage.layoutParams as LayoutParams).bottomMargin =
            StudioLayouts.dpToPxInt(context, if (compact) 10f else 22f)
        // Added after the fallback thumb, so a loaded poster fully covers the logo and gradient.
        addView(posterImage, LayoutParams(-1, -1))
        val side = StudioLayouts.dpToPxInt(context, if (compact) 6f else 10f)
        // The bottom-to-top gradient fades from dark to transparent behind the title, so white
        // text stays readable over any poster.
        val textBlock = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL; setPadding(
            side, StudioLayouts.dpToPxInt(
                context,
                if (compact) 12f else 20f
            ), side, StudioLayouts.dpToPxInt(context, if (compact) 8f else 14f)
        ); background =
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(0xE6000000.toInt(), 0x00000000))
            addView(titleView); addView(subtitleView)
        }
        addView(textBlock, LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        val progressHeight = StudioLayouts.dpToPxInt(context, if (compact) 3f else 4f)
        // Added after the text block, so the bar draws over the gradient, inset by the same side
        // padding as the text.
        addView(
            progressBar,
            LayoutParams(-1, progressHeight, Gravity.BOTTOM).apply {
                setMargins(side, 0, side, StudioLayouts.dpToPxInt(context, if (compact) 4f else 6f))
            })
        val badgeSize = StudioLayouts.dpToPxInt(context, if (compact) 20f else 26f)
        addView(
            badgeImage,
            LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.START).apply { setMargins(StudioLayouts.dpToPxInt(
                context,
                if (compact) 5f else 8f
            ), StudioLayouts.dpToPxInt(context, if (compact) 5f else 8f), 0, 0) })
        // -2 is WRAP_CONTENT; the chip hugs its text in the top-end corner, mirroring the badge's
        // margins.
        addView(
            statusLabel,
            LayoutParams(-2, -2, Gravity.TOP or Gravity.END).apply { setMargins(0, StudioLayouts.dpToPxInt(context, if (compact) 5f else 8f), StudioLayouts.dpToPxInt(context, if (compact) 5f else 8f), 0) })
    }
}
