/*
 * Binds a list of programs to tiles that show a poster image, a title, an optional subtitle and a
 * progress bar. onCreateViewHolder builds each tile's view tree once and hands its parts to a
 * TileHolder. onBindViewHolder refills those parts for each position. Item ids hash the same
 * group-and-id string that bind uses as the focus key.
 */
package app.core

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tss.t.tslauncher.tv.R

class TileAdapter(
    @JvmField val railContext: RailContext,
    @JvmField val items: List<Program>,
    @JvmField val tileWidth: Int,
    @JvmField val tileHeight: Int
) : RecyclerView.Adapter<ItemHolder>() {

    init {
        // Must be set before the adapter is attached. It relies on getItemId returning the same id
        // for the same program.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(viewHolder: ItemHolder, position: Int) {
        val holder = viewHolder as TileHolder
        val card = holder.progressFill
        val posterImage = holder.image
        val container = holder.container
        val uiBuilder = railContext.declaredSingles as TileFactory
        val program = items[position]

        holder.title.text = program.title
        val description = program.subtitle
        holder.subtitle.apply {
            text = description.orEmpty()
            // Text is always reset, so a recycled view never shows a previous subtitle. Null or
            // blank subtitles are hidden.
            visibility = if (description != null && !description.isBlank()) View.VISIBLE else View.GONE
        }

        // Progress is clamped to 0..1. The track shows only for values above 0.
        val progress = program.progress?.coerceIn(0f, 1f)
        val showBadge = progress != null && progress > 0f
        holder.progressTrack.visibility = if (showBadge) View.VISIBLE else View.GONE

        val params = card.layoutParams as FrameLayout.LayoutParams
        // The fill width is (tile width − 18) dp scaled by progress, with a floor of 2 dp. For
        // example, if dp(200) gives 400 px and dp(18) gives 36 px, progress 0.5 yields 182 px.
        val width = ((uiBuilder.toPx(tileWidth) - uiBuilder.toPx(18)) * (progress ?: 0f)).toInt()
        val minWidth = uiBuilder.toPx(2)
        params.width = if (width < minWidth) minWidth else width
        card.layoutParams = params

        container.contentDescription = ArraySets.listOfNotNull(arrayOf(program.title, description)).joinToString(", ")
        // Any exception from clearing the old image load is swallowed by runCatching. The drawable
        // is then reset before the new cropped load starts.
        runCatching {
            com.bumptech.glide.b.Il(
                posterImage
            ).clear(ImageClearTarget(posterImage))
        }
        posterImage.setImageDrawable(null)
        uiBuilder.loadImageCropped(posterImage, program.posterUrl, tileWidth, tileHeight)

        val itemId = "p${program.channelId}-${program.id}"
        // The first bind of a container registers focus scaling up to 1.04. A recycled container
        // that already carries the focus key only takes the new id as its key instead.
        if (container.getTag(R.id.studio_focus_key) == null) {
            uiBuilder.setupInteraction(container, "matrix", itemId, position, 0f, 1.04f, UnlockCallback(23, holder))
        } else {
            container.setTag(R.id.studio_focus_key, "matrix:$itemId")
        }
        // The tag is replaced on every bind, so it always refers to the program now shown.
        container.setTag(ActionWrapper(18, this, program))
    }

    override fun getItemId(position: Int): Long = "p${items[position].channelId}-${items[position].id}".hashCode().toLong()

    override fun getItemCount(): Int = items.size

    /**
     * The children are stacked in this order: image, then gradient, then a text block anchored at
     * the bottom.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val uiBuilder = railContext.declaredSingles as TileFactory
        val container = FrameLayout(uiBuilder.context).apply {
            background = uiBuilder.createRoundedDrawable(0xFF463625.toInt(), 0f, 0x74EAC38A, 1f)
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
            // The tile fills the parent's width, and its height is tileHeight converted through
            // dp.
            layoutParams = ChildLayoutParams(-1, uiBuilder.toPx(tileHeight))
        }

        val context: Context = uiBuilder.context
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        container.addView(image, FrameLayout.LayoutParams(-1, -1))
        container.addView(View(context).apply {
            // The gradient runs from nearly opaque at the bottom to transparent at the top, so the
            // text at the bottom sits on the darkest part.
            background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(0xF0201509.toInt(), 0x80201509.toInt(), 0x00201509)
            )
        }, FrameLayout.LayoutParams(-1, -1))

        val textBlock = uiBuilder.createDividedColumn(0)
        val title = uiBuilder.createLabel("", 12.5f, uiBuilder.primaryTextColor, FontWeight.SEMIBOLD)
        val subtitle = uiBuilder.createLabel("", 10.5f, uiBuilder.secondaryTextColor)
        textBlock.addView(title)
        textBlock.addView(subtitle, LinearLayout.LayoutParams(-1, -2).apply {
            topMargin = uiBuilder.toPx(2)
        })
        val progressTrack = FrameLayout(context).apply {
            background = uiBuilder.createRoundedDrawable(0x48F7E6C7, 0f, 0, 1f)
        }
        val progressFill = View(context).apply {
            background = uiBuilder.createRoundedDrawable(uiBuilder.accentColor, 0f, 0, 1f)
        }
        // The fill starts with zero width. onBindViewHolder sets its real width.
        progressTrack.addView(progressFill, FrameLayout.LayoutParams(0, -1))
        textBlock.addView(progressTrack, LinearLayout.LayoutParams(-1, uiBuilder.toPx(3)).apply {
            topMargin = uiBuilder.toPx(5)
        })

        container.addView(textBlock, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM).apply {
            setMargins(uiBuilder.toPx(9), 0, uiBuilder.toPx(9), uiBuilder.toPx(8))
        })
        return TileHolder(container, image, title, subtitle, progressTrack, progressFill)
    }
}
