/*
 * Wallpaper store, opened from the home screen and the personalize screen. It browses the pack
 * catalog in levels kept on navStack: the packs, a pack's topics, and a grid of wallpapers. A card
 * click goes to ClickDispatcher's default branch, which pushes the next level or builds the
 * preview overlay; the overlay's holder becomes activePreview, loadPreview fills it
 * (WallpaperThumbnailJob) and its apply button runs ApplyWallpaperLambda (ClickDispatcher kind
 * 22). Back closes the preview (cancelPreview), then walks up navStack, restoring the card that
 * was opened (scrollPositions). reloadStore loads the catalog through loadWallpaperStore, which
 * fills packs and calls navigateUp to redraw.
 */
package tss.t.tslauncher.ui.wallpapers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppLocaleManager
import app.core.AppWrapper
import app.core.BaseActivity
import app.core.ClickDispatcher
import app.core.CollectionConfig
import app.core.CollectionKey
import app.core.GroupKey
import app.core.ItemHolder
import app.core.NavEntry
import app.core.NavType
import app.core.NotificationItemHolder
import app.core.ThemeProvider
import app.core.TsTheme
import app.core.Pair2
import app.core.WallpaperCollection
import app.core.WallpaperCatalog
import app.core.WallpaperGroup
import app.core.WallpaperItem
import app.core.PackItemKey
import app.core.WallpaperPicker
import app.core.WallpaperPrefs
import app.core.WallpaperThumbnailJob
import app.core.loadWallpaperStore
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import tss.t.tslauncher.tv.R

/**
 * Every change to the cards goes through rebuildItems, which reads navStack.last(), so a level
 * must be pushed onto or popped off navStack before rebuildItems is called.
 */
class WallpaperStoreActivity : BaseActivity() {

    /**
     * Read once in onCreate before any view is built, because the card backgrounds, buttons and
     * placeholders all draw with it.
     */
    lateinit var theme: TsTheme
    lateinit var rootLayout: FrameLayout
    lateinit var content: LinearLayout
    lateinit var grid: RecyclerView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView

    /**
     * Only rebuildItems clears and refills this list. StoreAdapter reads it by position, so each
     * change is followed by notifyDataSetChanged.
     */
    @JvmField val items = ArrayList<WallpaperItem>()
    /**
     * onBackPressed pops only while more than one entry is left, so Back never removes this ROOT
     * entry and navStack.last() always has a level.
     */
    @JvmField val navStack = arrayListOf(NavEntry(NavType.ROOT))
    /** Per level (NavEntry.key), the id and index of the card that was opened from it. */
    @JvmField val scrollPositions = HashMap<String, Pair2>()
    /**
     * Stays empty until the loader fills it. Until then the ROOT level shows no cards, and a
     * TOPICS or grid level finds no pack.
     */
    @JvmField var packs: List<WallpaperCollection> = emptyList()
    /** The overlay's holder while a preview is shown. */
    @JvmField var activePreview: NotificationItemHolder? = null
    /** Source key of the wallpaper in use (WallpaperPrefs.getWallpaperSourceKey). */
    @JvmField var currentWallpaper: String? = null
    @JvmField var storeState = false
    /** The server catalog that WallpaperStoreLoader loaded, when it had one. */
    @JvmField var catalog: WallpaperCatalog? = null
    @JvmField var endReached = false
    /**
     * reloadStore sets this to true and navigateUp sets it to false. updateSubtitle reads it
     * together with items to choose the loading text.
     */
    @JvmField var loading = false
    @JvmField var localOnly = false
    /**
     * Read here only by updateSubtitle. The failure text shows only when loading is false and
     * there are no cards.
     */
    @JvmField var loadFailed = false
    @JvmField var offline = false

    /**
     * All three getters return activePreview and keep no state of their own.
     */
    val activeHolder: NotificationItemHolder? get() = activePreview
    val currentPreview: NotificationItemHolder? get() = activePreview
    val currentEntry: NotificationItemHolder? get() = activePreview

    private val adapter = StoreAdapter()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocaleManager.wrap(newBase))
    }

    /**
     * The result is truncated to whole pixels. At xhdpi (density 2), 48 dp gives 96 px and 12.3 dp
     * would give 24 px.
     */
    fun dpToPx(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme = ThemeProvider.current(this)
        currentWallpaper = WallpaperPrefs.getWallpaperSourceKey(this)
        rootLayout = FrameLayout(this)
        rootLayout.background = theme.createBackgroundDrawable()
        content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(dpToPx(48), dpToPx(24), dpToPx(48), 0)
        titleView = TextView(this)
        titleView.textSize = 26f
        titleView.setTextColor(theme.text)
        content.addView(titleView)
        subtitleView = TextView(this)
        subtitleView.textSize = 14f
        subtitleView.setTextColor(theme.text)
        content.addView(subtitleView)
        grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 4)
        grid.adapter = adapter
        // Height 0 with weight 1 makes the grid take whatever height the title and subtitle leave.
        content.addView(grid, LinearLayout.LayoutParams(-1, 0, 1f))
        rootLayout.addView(content, FrameLayout.LayoutParams(-1, -1))
        setContentView(rootLayout)
        // packs is still empty at this point, so this sets the title and loading subtitle over an
        // empty grid. navigateUp redraws once the catalog arrives.
        rebuildItems(null)
        reloadStore(false)
    }

    fun reloadStore(force: Boolean) {
        // Set before the launch so the subtitle already shows the loading text. lifecycleScope
        // cancels the load when the activity is destroyed.
        loading = true
        updateSubtitle()
        val appContext = applicationContext
        lifecycleScope.launch { loadWallpaperStore(appContext, force, this@WallpaperStoreActivity) }
    }

    /** Called by the loaders once the catalog is in: redraws the current level. */
    fun navigateUp() {
        // A null restoreKey makes rebuildItems restore focus by the key of the level on top.
        loading = false
        storeState = true
        endReached = true
        rebuildItems(null)
    }

    /**
     * Refills items for the level on top of navStack and focuses the card that was opened from it,
     * or the first one.
     */
    fun rebuildItems(restoreKey: String?) {
        val level = navStack.last()
        items.clear()
        when (level.type) {
            // One card per pack, in catalog order. Its cover comes from the pack's default
            // wallpaper.
            NavType.ROOT -> packs.forEach { pack ->
                items.add(WallpaperItem(pack.id, CollectionKey(pack.id), coverUrl(pack, pack.defaultWallpaperId), packTitle(pack.id)))
            }
            NavType.TOPICS -> findPack(level.collectionId)?.let { pack ->
                for (group in pack.groups) {
                    // groups holds untyped entries, so an entry that is not a WallpaperGroup
                    // throws ClassCastException here.
                    group as WallpaperGroup
                    items.add(WallpaperItem(group.id, GroupKey(pack.id, group.id), coverUrl(pack, group.coverId), titleFor(group.name)))
                }
            }
            else -> findPack(level.collectionId)?.let { pack ->
                val members = pack.findGroup(level.groupId)?.memberIds
                for (entry in pack.items) {
                    val wallpaper = entry as AppWrapper
                    if (members != null && wallpaper.wallpaperId.id !in members) continue
                    items.add(WallpaperItem(wallpaper.wallpaperId.id, PackItemKey(pack.id, wallpaper),
                        coverUrl(pack, wallpaper.wallpaperId.id), wallpaper.name))
                }
            }
        }
        adapter.notifyDataSetChanged()
        updateSubtitle()
        // A saved index is used only if it is an Int inside items.indices. A saved 7 with 5 cards
        // falls back to 0, and so does a level with no entry.
        val saved = scrollPositions[restoreKey ?: level.key()]
        val index = (saved?.second as? Int)?.takeIf { it in items.indices } ?: 0
        // While a preview is open the grid is neither scrolled nor focused, so focus stays in the
        // overlay.
        if (items.isNotEmpty() && activePreview == null) {
            grid.scrollToPosition(index)
            // The view holder exists only after layout, so focus is requested on a post. If the
            // card is still not laid out, nothing gets focus.
            grid.post { grid.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() }
        }
    }

    fun updateSubtitle() {
        val level = navStack.last()
        // Levels below ROOT show their pack's title. The title is empty when the pack is not found
        // or has no title.
        titleView.text = if (level.type == NavType.ROOT) getString(R.string.wallpaper_store_title)
            else findPack(level.collectionId)?.let { packTitle(it.id) } ?: ""
        // Loading wins over failure. Both messages appear only while the level has no cards.
        subtitleView.text = when {
            loading && items.isEmpty() -> getString(R.string.wallpaper_store_loading)
            loadFailed && items.isEmpty() -> getString(R.string.wallpaper_store_failed)
            else -> ""
        }
    }

    /** Address of the first file of the pack's wallpaper with this id, null when there is none. */
    private fun coverUrl(pack: WallpaperCollection, wallpaperId: String?): String? {
        // Only the thumb file is used. A missing wallpaper or thumb gives null, and
        // onBindViewHolder then shows a plain surface drawable.
        val wallpaper = pack.items.firstOrNull { (it as AppWrapper).wallpaperId.id == wallpaperId } as AppWrapper?
        val file = wallpaper?.files?.thumb ?: return null
        return pack.buildItemUrl(file)
    }

    fun findPack(id: String?): WallpaperCollection? = packs.firstOrNull { it.id == id }

    /** The pack and group that hold a curated collection, when one of the packs has it. */
    fun findCollection(collection: CollectionConfig): Pair2? {
        for (pack in packs) {
            // The first pack that has the group wins, and later packs are not searched.
            val group = pack.findGroup(collection.id) ?: continue
            return Pair2(pack, group.id)
        }
        return null
    }

    fun packTitle(packId: String?): String? = WallpaperPicker.packTitle(this, packId)

    fun titleFor(name: String?): String = name ?: getString(R.string.wallpaper_untitled)

    fun createLabel(size: Float, alpha: Int, text: String): TextView? {
        // Blank text gives no view at all, so callers must handle null. The colour is white at the
        // given alpha; for example, 128 is about half opacity.
        if (text.isBlank()) return null
        val label = TextView(this)
        label.text = text
        label.textSize = size
        label.setTextColor(Color.argb(alpha, 255, 255, 255))
        return label
    }

    fun createButton(text: String, primary: Boolean): TextView {
        val button = TextView(this)
        button.text = text
        button.textSize = 16f
        button.isFocusable = true
        button.isClickable = true
        button.setPadding(dpToPx(24), dpToPx(10), dpToPx(24), dpToPx(10))
        // A primary button gets theme text on a surface drawable, and any other button gets white
        // text on an outlined one. Both drawables receive the same 22 dp value.
        button.setTextColor(if (primary) theme.text else Color.WHITE)
        button.background = if (primary) theme.createSurfaceDrawable(dpToPx(22).toFloat())
            else theme.createOutlinedDrawable(dpToPx(22).toFloat())
        return button
    }

    fun loadPreview(holder: NotificationItemHolder) {
        // refreshHolder shows the failure text whenever isExpanded is true. Clearing it before
        // each run keeps an earlier run's state from showing it.
        holder.isExpanded = false
        val metrics = resources.displayMetrics
        lifecycleScope.launch {
            // Passes the screen's pixel size along with the holder, so the job knows the display
            // it loads for.
            WallpaperThumbnailJob(this@WallpaperStoreActivity, holder, applicationContext, metrics.widthPixels, metrics.heightPixels).run()
        }
    }

    fun onPreviewLoaded(holder: NotificationItemHolder) = updateBadges(holder)

    fun refreshHolder(holder: NotificationItemHolder) {
        // When isExpanded is false the title text is left as it was, and only the badges are
        // updated.
        if (holder.isExpanded) holder.titleView.text = getString(R.string.wallpaper_preview_failed)
        updateBadges(holder)
    }

    /** Apply button and colour chips of the preview follow its loading state and chosen preset. */
    fun updateBadges(holder: NotificationItemHolder) {
        val apply = holder.subtitleView
        // Apply can be tapped only when the preview has loaded and no download is running. A
        // disabled button is drawn at half opacity.
        apply.isEnabled = holder.isLoaded && !holder.isRunning()
        apply.alpha = if (apply.isEnabled) 1f else 0.5f
        for (entry in holder.actions) {
            // Each action pairs a preset value with its chip. Only a chip whose value equals
            // holder.label is selected, and every other chip is cleared on each call.
            val pair = entry as Pair2
            (pair.second as View).isSelected = pair.first == holder.label
        }
    }

    fun showEntryState(holder: NotificationItemHolder) {
        // Shows the downloading text while the holder runs and an empty title otherwise.
        holder.titleView.text = if (holder.isRunning()) getString(R.string.wallpaper_preview_downloading) else ""
    }

    fun refreshCurrent() {
        // Re-reading the source key and rebinding every card moves the outline accent to the
        // wallpaper just applied.
        currentWallpaper = WallpaperPrefs.getWallpaperSourceKey(this)
        adapter.notifyDataSetChanged()
    }

    fun cancelPreview() {
        val holder = activePreview ?: return
        // The animator is cancelled before the overlay is removed, so it stops acting on a
        // detached view.
        holder.animator?.cancel()
        rootLayout.removeView(holder.container)
        activePreview = null
        // The grid's cards can take focus again. rebuildItems then focuses the restored card,
        // which it does only once activePreview is null.
        content.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        rebuildItems(null)
    }

    @Deprecated("Back closes the preview, then goes up one level")
    override fun onBackPressed() {
        when {
            activePreview != null -> cancelPreview()
            navStack.size > 1 -> {
                // Drops the top level only. rebuildItems then restores the card saved under the
                // parent level's key.
                navStack.removeAt(navStack.size - 1)
                rebuildItems(null)
            }
            else -> super.onBackPressed()
        }
    }

    /** Cards of the current level: artwork, a title and, for the wallpaper in use, the accent. */
    inner class StoreAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val card = FrameLayout(parent.context)
            card.isFocusable = true
            card.isClickable = true
            // Each card fills its column's width and is 120 dp tall.
            card.layoutParams = RecyclerView.LayoutParams(-1, dpToPx(120))
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            card.addView(image, FrameLayout.LayoutParams(-1, -1))
            val title = TextView(parent.context)
            title.setTextColor(Color.WHITE)
            title.setPadding(dpToPx(10), 0, dpToPx(10), dpToPx(8))
            // -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM, so the title sits along the card's
            // lower edge.
            card.addView(title, FrameLayout.LayoutParams(-1, -2, 80))
            val holder = ItemHolder(card)
            // The dispatcher is made once per view holder rather than per bind, so it stays with
            // the card as the card is rebound to other items.
            card.setOnClickListener(ClickDispatcher(100, this@WallpaperStoreActivity, holder))
            // A focused card grows to 1.06 times its size over 150 ms and shrinks back when focus
            // leaves.
            card.setOnFocusChangeListener { view, hasFocus -> view.animate().scaleX(if (hasFocus) 1.06f else 1f).scaleY(if (hasFocus) 1.06f else 1f).setDuration(150).start() }
            return holder
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            val card = holder.itemView as FrameLayout
            // The child order comes from onCreateViewHolder, with the image at 0 and the title at
            // 1. Reordering the children there breaks these casts.
            val image = card.getChildAt(0) as ImageView
            (card.getChildAt(1) as TextView).text = item.title
            // Only a card whose item id equals the stored source key gets the outline. Every other
            // card has its background cleared, because cards are recycled.
            card.background = if (item.id == currentWallpaper) theme.createOutlinedDrawable(dpToPx(12).toFloat()) else null
            if (item.imageUrl != null) Glide.with(this@WallpaperStoreActivity).load(item.imageUrl).into(image)
            else {
                // Clearing cancels any Glide load still pending for this recycled ImageView, so an
                // earlier item's image cannot replace the placeholder.
                Glide.with(this@WallpaperStoreActivity).clear(image)
                image.setImageDrawable(theme.createSurfaceDrawable(dpToPx(12).toFloat()))
            }
        }
    }

    companion object {
        @JvmField val DEFAULT_FLAGS = 0
        @JvmField val ZERO = 0

        /** Colour from a "#RRGGBB" string; an unreadable one is transparent. */
        @JvmStatic
        fun parseColor(hex: String?): Int = try {
            // A null string also lands in the catch and gives Color.TRANSPARENT, which is 0. Both
            // "#RRGGBB" and "#AARRGGBB" parse.
            Color.parseColor(hex)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
    }
}
