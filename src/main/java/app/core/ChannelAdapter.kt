/*
 * Builds and binds the cards of one TV row from a list of Program items. updateItems swaps in a
 * row's items and either redraws everything or dispatches a computed diff. onCreateViewHolder
 * builds each card's view tree in code and keeps its parts in a ChannelCardHolder.
 * onBindViewHolder then sizes the card and fills in text, poster, progress, status chip and logo
 * from the item and from currentRow. Images load through Glide, and the poster and logo requests
 * are cleared when a holder is recycled.
 */
package app.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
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
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import app.core.ChannelHelper.scaleDp
import tss.t.tslauncher.tv.R

class ChannelAdapter(
    val cardHeight: Int,
    val maxWidth: Int,
    val pinkColor: Int,
    val startColor: Int,
    val verboseCards: Boolean,
    val parentCallback: ViewUpdateAction,
    val dragCallback: SelectionHandler,
) : RecyclerBaseAdapter() {

    /**
     * Stays null until updateItems runs. While it is null, onBindViewHolder returns before
     * touching the views, so they keep whatever was bound last.
     */
    var currentRow: Options? = null
    var listData: List<Program> = emptyList()

    init {
        // Ids come from Program.id in getItemId, so ids must be unique within a list for
        // RecyclerView to track cards across updates.
        setHasStableIds(true)
    }

    fun updateItems(row: Options) {
        // The old list is kept before listData is replaced so that the diff can compare it with
        // the new items.
        val oldList = listData
        currentRow = row
        listData = row.items

        // An empty old list means nothing is shown yet, so a full refresh is used instead of a
        // diff.
        if (oldList.isEmpty()) {
            notifyChanged()
        } else {
            BrowserResolver.calculateDiff(ItemsLoader(oldList, this)).dispatchUpdatesTo(ItemsLoaded(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val radius = scaleDp(context, 12).toFloat()

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.clipChildren = false
        container.clipToPadding = false
        // Starts as a 16:9 box from the card height, for example cardHeight 180 gives 180*16/9 =
        // 320. Multiplying before dividing keeps integer precision, and the bind step later sets
        // this width for each item.
        container.layoutParams = LayoutParams(cardHeight * 16 / 9, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = scaleDp(context, 8)
            marginEnd = scaleDp(context, 8)
        }

        val card = FrameLayout(context)
        card.isFocusable = true
        card.isClickable = true
        card.isLongClickable = true
        card.clipChildren = false
        val festivalRegion = FrameLayout(context)
        // With clipToOutline, the rounded background's outline clips the poster, logo, chip and
        // progress bar to the rounded corners.
        festivalRegion.clipToOutline = true
        festivalRegion.background = StringFormatter.createRoundedBackground(radius).also {
            // Keeps the RGB of startColor and forces the alpha to 0xE6, so 0xFF112233 becomes
            // 0xE6112233.
            it.setColor((startColor and 0x00FFFFFF) or 0xE6000000.toInt())
        }

        val thumbnailFrame = StudioLayouts.createGradientThumb(context, startColor, pinkColor, radius)
        festivalRegion.addView(thumbnailFrame, FrameLayout.LayoutParams(-1, -1))
        // The cast requires createGradientThumb to put an ImageView at child index 0. The bind
        // step fills it with the cached icon.
        val backdrop = thumbnailFrame.getChildAt(0) as ImageView

        val livePoster = ImageView(context)
        livePoster.scaleType = ImageView.ScaleType.CENTER_CROP
        // FrameLayout draws its children in the order they are added, so the poster covers the
        // gradient thumb, and the logo, chip and progress bar added next sit above the poster.
        festivalRegion.addView(livePoster, FrameLayout.LayoutParams(-1, -1))

        val channelLogo = ImageView(context)
        channelLogo.scaleType = ImageView.ScaleType.FIT_CENTER
        val logoPad = scaleDp(context, 3)
        channelLogo.setPadding(logoPad, logoPad, logoPad, logoPad)
        channelLogo.background = GradientDrawable().apply {
            cornerRadius = scaleDp(context, 7).toFloat()
            setColor(0xCC000000.toInt())
        }
        val logoParams = FrameLayout.LayoutParams(scaleDp(context, 26), scaleDp(context, 26), 8388659)
        logoParams.setMargins(scaleDp(context, 8), scaleDp(context, 8), 0, 0)
        festivalRegion.addView(channelLogo, logoParams)

        val statusChip = TextView(context)
        statusChip.textSize = 10.5f
        statusChip.typeface = FontCache.regular(context)
        statusChip.maxLines = 1
        statusChip.setTextColor(Color.WHITE)
        statusChip.setPadding(scaleDp(context, 7), scaleDp(context, 2), scaleDp(context, 7), scaleDp(context, 2))
        statusChip.visibility = View.GONE
        val chipParams = FrameLayout.LayoutParams(-2, -2, 8388661)
        chipParams.setMargins(0, scaleDp(context, 8), scaleDp(context, 8), 0)
        festivalRegion.addView(statusChip, chipParams)

        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // A max of 1000 lets the bind step map a fraction from 0 to 1 in steps of a tenth of a
        // percent.
        progressBar.max = 1000
        progressBar.progressTintList = ColorStateList.valueOf(pinkColor)
        progressBar.progressBackgroundTintList = ColorStateList.valueOf(0x66FFFFFF)
        progressBar.visibility = View.GONE
        val progParams = FrameLayout.LayoutParams(-1, scaleDp(context, 4), Gravity.BOTTOM)
        progParams.setMargins(scaleDp(context, 10), 0, scaleDp(context, 10), scaleDp(context, 8))
        festivalRegion.addView(progressBar, progParams)

        card.addView(festivalRegion, FrameLayout.LayoutParams(-1, -1))
        // The card has a fixed height of cardHeight, and the title and subtitle stack below it
        // inside the wrapping container.
        container.addView(card, LinearLayout.LayoutParams(-1, cardHeight))

        val titleView = TextView(context)
        titleView.setTextColor(0xE6FFFFFF.toInt())
        titleView.textSize = 13f
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.typeface = FontCache.medium(context)
        titleView.setShadowLayer(6f, 0f, 1f, Int.MIN_VALUE)
        titleView.setPadding(scaleDp(context, 4), scaleDp(context, 8), scaleDp(context, 4), 0)
        container.addView(titleView, LinearLayout.LayoutParams(-1, -2))

        val subtitleView = TextView(context)
        subtitleView.setTextColor(0x99FFFFFF.toInt())
        subtitleView.textSize = 11.5f
        subtitleView.maxLines = 1
        subtitleView.ellipsize = TextUtils.TruncateAt.END
        subtitleView.typeface = FontCache.medium(context)
        subtitleView.setShadowLayer(6f, 0f, 1f, Int.MIN_VALUE)
        subtitleView.setPadding(scaleDp(context, 4), scaleDp(context, 1), scaleDp(context, 4), 0)
        container.addView(subtitleView, LinearLayout.LayoutParams(-1, -2))

        FocusSheen.applyWithDefaults(card, 12f)

        val holder = ChannelCardHolder(container, card, livePoster, backdrop, channelLogo, statusChip, progressBar, titleView, subtitleView)

        // The click listener is always installed. The long-click and key listeners, which share
        // one selectAction, exist only when verboseCards is true.
        card.setOnClickListener(ClickDispatcher(3, this, holder))
        if (verboseCards) {
            val selectAction = SwitchingCallback(3, this, holder)
            card.setOnLongClickListener(LongClickAction(0, selectAction))
            val bundle = DeferredAction(10, selectAction, card)
            card.setOnKeyListener(KeyHandler(1, bundle))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ChannelCardHolder
        val progressBar = viewHolder.progress
        val subtitleTV = viewHolder.subtitle
        val card = viewHolder.container
        val liveTV = viewHolder.poster
        val channelLogo = viewHolder.logo
        val item = listData[position]
        // Without a current row nothing is bound (see currentRow).
        val hh = currentRow ?: return
        val context = card.context

        val aspectRatio = item.aspectRatio
        val progress = item.progress
        val itemLogo = item.logoUrl
        val posterUrl = item.posterUrl
        val itemId = item.packageName
        val itemTitle = item.title
        val scale = cardHeight.toFloat()
        // Width follows the item's aspect ratio but stays between 60% of the card height and
        // maxWidth. maxCardWidth is raised to at least minWidth so that coerceIn never gets a
        // minimum above its maximum. With cardHeight 200 and maxWidth 300, a ratio of 1.78 gives
        // 356, clamped to 300, and a ratio of 0.5 gives 100, raised to 120.
        val minWidth = (scale * 0.6f).toInt()
        val maxCardWidth = maxWidth.coerceAtLeast(minWidth)
        val width = (aspectRatio * scale).toInt().coerceIn(minWidth, maxCardWidth)
        // layoutParams is reassigned only when the width changes, since setting it requests a new
        // layout.
        card.layoutParams.let {
            if (it.width != width) {
                it.width = width
                card.layoutParams = it
            }
        }

        viewHolder.title.text = itemTitle
        subtitleTV.text = ChannelHelper.describeChannel(context, item)
        // INVISIBLE rather than GONE keeps the subtitle's line, so cards in a row keep the same
        // height.
        subtitleTV.visibility = if (subtitleTV.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        viewHolder.card.contentDescription = itemTitle

        // A blank or missing poster URL clears the poster's Glide request and empties the view, so
        // a recycled holder does not keep the previous item's poster.
        posterUrl?.takeUnless { it.isBlank() }?.let { poster ->
            Glide.with(liveTV).load(Uri.parse(poster)).override(width, cardHeight).centerCrop().into(liveTV)
        } ?: run {
            Glide.with(liveTV).clear(ImageClearTarget(liveTV))
            liveTV.setImageDrawable(null)
        }

        // Progress is a fraction, so 0.25 becomes 250 of 1000. A null progress hides the bar and
        // sets it to 0.
        progressBar.visibility = if (progress != null) View.VISIBLE else View.GONE
        progressBar.progress = (((progress ?: 0f) * 1000).toInt())

        val statusChip = viewHolder.statusChip
        // showPlayState is false only when the row key is "wn" and it is a watch-next row
        // (browsable). Only in that case can the up-next and watchlist chips appear.
        val showPlayState = !(hh.key == "wn" && hh.browsable)
        val playState = item.kind

        // The first matching case wins: playState 1 outranks live, and live outranks badgeType 2,
        // so a live item with badgeType 2 shows the live chip. No match gives null text, which
        // hides the chip.
        val chipInfo = when {
            playState == 1 -> context.getString(if (item.isPlaying) R.string.rows_chip_playing else R.string.rows_chip_paused) to (if (item.isPlaying) 0xE643A047.toInt() else 0xCC000000.toInt())
            item.isLive -> context.getString(R.string.channels_chip_live) to 0xFFE53935.toInt()
            item.badgeType == 2 -> context.getString(R.string.channels_chip_new) to 0xE61E88E5.toInt()
            !showPlayState && item.badgeType == 1 -> context.getString(R.string.channels_up_next) to 0xCC000000.toInt()
            !showPlayState && item.badgeType == 3 -> context.getString(R.string.channels_watchlist) to 0xCC000000.toInt()
            else -> null to 0
        }

        val chipText = chipInfo.first
        val chipColor = chipInfo.second
        if (chipText == null) {
            statusChip.visibility = View.GONE
        } else {
            statusChip.text = chipText
            // A new rounded background is made on each bind to carry the chosen chip color.
            statusChip.background = GradientDrawable().apply {
                cornerRadius = scaleDp(context, 6).toFloat()
                setColor(chipColor)
            }
            statusChip.visibility = View.VISIBLE
        }

        // A fresh copy of the cached icon is used where possible, else the cached drawable itself
        val logo = TvListingsUtil.iconCache[itemId]?.let { it.constantState?.newDrawable(context.resources) ?: it }
        // The backdrop gets its own copy of the cached icon, separate from the one held in logo.
        viewHolder.backdrop.setImageDrawable(TvListingsUtil.iconCache[itemId]?.let { it.constantState?.newDrawable(context.resources) ?: it })

        // A logo URL always wins and loads through Glide with the cached icon as its placeholder.
        // Otherwise the view hides or shows the cached icon directly. Because && binds tighter
        // than ||, the hide test reads (!showBadges && playState != 2) || logo == null.
        when {
            itemLogo != null -> {
                channelLogo.visibility = View.VISIBLE
                val logoSize = scaleDp(context, 26)
                Glide.with(channelLogo).load(Uri.parse(itemLogo)).override(logoSize, logoSize).fitCenter().placeholder(logo).into(channelLogo)
            }
            !hh.showBadges && playState != 2 || logo == null -> {
                Glide.with(channelLogo).clear(ImageClearTarget(channelLogo))
                channelLogo.setImageDrawable(null)
                channelLogo.visibility = View.GONE
            }
            else -> {
                // Clearing first stops a Glide load started for an earlier item from replacing the
                // cached icon.
                Glide.with(channelLogo).clear(ImageClearTarget(channelLogo))
                channelLogo.setImageDrawable(logo)
                channelLogo.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = listData.size

    override fun getItemId(position: Int): Long = (listData[position]).id

    /**
     * On each recycle, Glide requests on the poster and logo are cleared through the
     * application-context request manager.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        val viewHolder = holder as ChannelCardHolder
        val liveTV = viewHolder.poster
        val context = liveTV.context.applicationContext
        val requestManager = Glide.with(context)
        requestManager.clear(liveTV)
        requestManager.clear(viewHolder.logo)
    }
}
