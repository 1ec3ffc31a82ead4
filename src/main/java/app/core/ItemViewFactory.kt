/*
 * Builds and binds leanback-style rows of three kinds, chosen by the viewType fixed at
 * construction: 0 is a focusable feed card, 1 is a RAM usage row and anything else is a trending
 * video row. onCreateViewHolder and onBindViewHolder branch on the same viewType, so each bind
 * receives the holder type its create produced. Binding reads FeedItem, RamInfo or YTVideoDTO
 * items and skips unexpected types. Only feed cards hold Glide requests, which onUnbindViewHolder
 * cancels.
 */
package app.core

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBindings
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import tss.t.tscore.dtos.YTVideoDTO
import tss.t.tslauncher.tv.R

public class ItemViewFactory(public val viewType: Int): Presenter()
{
	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder2
	{
		return when (viewType)
		{
			0 ->
			{
				// --- Card Dimensions & Styling ---
				val context = parent.context
				val density = context.resources.displayMetrics.density // Get screen density for dp conversion
				// 16:9 aspect ratio: 224*9/16 = 126
				val cardWidth = (224 * density).toInt() // Set desired card width
				// At density 2.0 the card is 448×252 px with a 24 px corner radius.
				val cardHeight = (126 * density).toInt() // 16:9 aspect ratio
				val cornerRadius = 12f * density // Corner radius in pixels
				val backgroundColor = 0xFF2A2D35.toInt() // Card background color

				// Create the actual FeedCard (the visible part)
				val feedCardView = FeedCard(context, cardWidth, cardHeight, cornerRadius, backgroundColor).apply {
					// --- Crucial: Disable focus on the FeedCard itself ---
					isFocusable = false
					// The card itself takes no focus or clicks, so the wrapper below handles both.
					isClickable = false
				}

				// --- Wrapper FrameLayout (the focus area) ---
				// Add some margin around the card so the focus outline has space
				val paddingPixels = (5 * density).toInt() // Define padding around the card
				// The wrapper is the card plus a margin on each side; at density 2.0 that is
				// 448+20 by 252+20 px.
				val margin = paddingPixels // Use same value for margin

				val cardWrapper = FrameLayout(context).apply {
					// This wrapper layout will receive TV focus
					isFocusable = true
					isFocusableInTouchMode = true
					// Disabling clipping lets focus decoration draw beyond the card's own bounds.
					clipChildren = false
					clipToPadding = false

					// Layout parameters for the card inside the wrapper
					val params = FrameLayout.LayoutParams(
						cardWidth, // Base width of the card
						cardHeight // Base height of the card
					).apply {
						setMargins(margin, margin, margin, margin)
					}
					addView(feedCardView, params) // Add the actual card to the wrapper
					// Set dimensions for the wrapper itself
					layoutParams = ViewGroup.LayoutParams(
						cardWidth + (margin * 2), // Card width + left/right margins
						cardHeight + (margin * 2) // Card height + top/bottom margins
					)
					FocusDecorator.decorate(FocusDecorator.shared, this@apply, this@apply, 12f)
					// Padding is zeroed after decoration, so the card's spacing comes only from
					// its margins.
					setPadding(0, 0, 0, 0)
				}
				FeedCardViewHolder(cardWrapper, feedCardView)
			}

			1 -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ram_usage, parent, false)
				// missingId tracks the view currently checked, so the exception names the first
				// one absent; tv_app_name is required but not kept in the binding.
				var missingId = R.id.img_clear_ram
				val imgClearRam = ViewBindings.findChildViewById<ImageView>(view, R.id.img_clear_ram)
				if (imgClearRam != null) {
					missingId = R.id.ram_available
					val ramAvailable = ViewBindings.findChildViewById<TextView>(view, R.id.ram_available)
					if (ramAvailable != null) {
						missingId = R.id.total_ram
						val totalRam = ViewBindings.findChildViewById<TextView>(view, R.id.total_ram)
						if (totalRam != null) {
							missingId = R.id.tv_app_name
							if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_name) != null) {
								val root = view as LinearLayout
								val binding = LayoutItemRamUsageBinding(root, imgClearRam, ramAvailable, totalRam)
								// Only the root's first child receives the focus decoration.
								root.getChildAt(0)?.let { FocusDecorator.shared.decorateChild(root, it, 6f) }
								return RamUsageViewHolder(binding)
							}
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			else ->
			{
				// Inflating with a null root means the XML root's layout params are not applied
				// here.
				val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_yt_trending, null, false)
				(itemView as? ViewGroup)?.getChildAt(0)?.let { FocusDecorator.shared.decorateChild(itemView, it, 6f) }
				
				// --- Conditionally apply foreground based on preference ---
				val bannerImageView = itemView.findViewById<View>(R.id.banner_image)
				bannerImageView?.let {
					val cornerRadius = 6f * it.resources.displayMetrics.density
					val context = it.context
					// The glass foreground is added only when the "liquid_glass" preference is on,
					// with a radius of 6 dp in pixels.
					if (HomeSettings.getBooleanSetting(context, "liquid_glass")) it.foreground = ElevationShadowDrawable(
						it.resources.displayMetrics.density,
						cornerRadius,
						GlassStyle.DEFAULT
					)
				}
				
				TrendingVideoViewHolder(itemView)
			}
		}
	}
	
	override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?)
	{
		when (viewType)
		{
			0 ->
			{
				// A holder of the wrong type is ignored, and a non-FeedItem item leaves the card
				// unchanged.
				val repClub: FeedCardViewHolder = viewHolder as? FeedCardViewHolder ?: return
				val feedCardView: FeedCard = repClub.card
				val videoCard: ContentItem? = item as? ContentItem
				
				videoCard?.let { card ->
					// Bind data to the FeedCard
					feedCardView.bind(Glide.with(repClub.view), card)
					if (card.shouldPrefetch()){
						FeedPrefetcher.prefetch(repClub.view.context, card)
					}
				}
			}
			1 -> {
				// Live memory figures are preferred; the bound item is only the fallback.
				val audioInfo = (viewHolder.view.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?).let {manager -> if (manager != null) {ActivityManager.MemoryInfo().also{manager.getMemoryInfo(it)}.let{RamInfo(it.totalMem, it.availMem)} } else {Log.e("RamInfo", "Could not get ActivityManager service.");null} }
				// If the service is unavailable, the item must be a non-null RamInfo, otherwise
				// the cast throws.
				val boundRamInfo = audioInfo ?: item as RamInfo
				(viewHolder as RamUsageViewHolder).let {
					val root = it.binding.rootView as LinearLayout
					(it.binding.ramAvailable as TextView).text = root.context.getString(R.string.ram_available_format, AppHelpers.formatByteSize(boundRamInfo.available))
					(it.binding.totalRam as TextView).text = root.context.getString(R.string.ram_total_format, AppHelpers.formatByteSize(boundRamInfo.total))
				}
			}
			else -> {
				val bookmarseroFor5 = item
				// Items that are not YTVideoDTO, or holders that are not TrendingVideoViewHolder,
				// are left unbound.
				if (bookmarseroFor5 is YTVideoDTO && viewHolder is TrendingVideoViewHolder)
					viewHolder.let {
						(Glide.with(it.thumbnail).load((ListUtils.pick(bookmarseroFor5.thumbnails) as Image2).url).centerCrop() as RequestBuilder<*>).into(it.thumbnail)
						it.title.text = bookmarseroFor5.name
						it.description.text = it.view.context.getString(R.string.description_video_format, bookmarseroFor5.uploaderName, bookmarseroFor5.textualUploadDate)
						it.viewCount.text = bookmarseroFor5.viewCountText
					}
			}
		}
	}
	
	private fun releaseHolder(viewHolder: Presenter.ViewHolder)
	{
		// Only feed-card holders own an image request to release.
		if (viewType == 0 && viewHolder is FeedCardViewHolder)
		{
			val feedCardView: FeedCard = viewHolder.card
			// Cancel Glide request associated with the ImageView inside FeedCard
			Glide.with(feedCardView.context.applicationContext).clear(feedCardView.image)
		}
	}
	
	/**
	 * Unbinding only releases resources; all other view state stays until the next bind.
	 */
	override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) { releaseHolder(viewHolder) }
	
	private fun detachHolder(viewHolder: ViewHolder2)
	{
	}
}
