/*
 * Builds a TV home screen in a fragment: a root frame whose content host is swapped by showPage
 * between a hero-and-rows page (index 0), an all-apps grid (1) and a games grid (other indices).
 * The hero carousel steps through heroItems, which are feed cards followed by apps, and its timers
 * are Runnable tasks posted on one main-thread handler. Every page change cancels those tasks and
 * reposts them. The hero stack holds the hero, the app tile row and the feed rows; buildRows fills
 * the rows from a FeedSnapshot, updateHeroStackHeight grows the stack to fit them, and
 * scrollToReveal slides it up to keep the focused child visible. Autoplay is allowed only while
 * canAutoAdvance holds, which reads selectedIndex, heroOffset, focusLocked and heroBlur. Every
 * color helper reads theme, so onCreateView must run before any builder.
 */
package app.core

import androidx.fragment.app.Fragment as BaseFragment
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import java.util.Locale
import kotlinx.coroutines.launch
import common.PerformanceClass as PerformanceTier
import tss.t.tslauncher.TSAppTV
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.all_apps.AllAppsActivity

class DockHomeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; addToRoot, placeCard and showTooltip read it, so they are valid
     * only after the view exists.
     */
    lateinit var rootLayout: FrameLayout
    var overlayHost: RowsController? = null
    /**
     * All delayed work (auto-advance, hero playback, focus check, reshow) is posted here, so
     * onDestroyView can drop it in one call with a null token.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Shared easing curve for the hero image slide, the hero stack scroll and the focus scaling in
     * scaleAroundFocus.
     */
    val interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
    /**
     * App entries that feed the app tile row, both grids and the ActionItem hero pages;
     * buildHeroItems uses only the first five.
     */
    var items: List<AppInfo3> = emptyList()

    /**
     * Views that revealCards fades back to full alpha.
     */
    val cardViews = ArrayList<View>()
    var visible = false
    /**
     * Posted by revealCards 45 seconds after its latest call.
     */
    val reshowTask = DeferredUiTask(this, 0)

    /**
     * Left edges in dp, one per grid column; each step of 146 equals a 130dp card plus a 16dp gap.
     * placeCard indexes this array by col, so col must be 0 to 5.
     */
    val columnOffsets = intArrayOf(50, 196, 342, 488, 634, 780)
    /**
     * Top edges in dp for rows 0 to 2, indexed by placeCard's row argument; each step of 156
     * equals a 140dp card plus a 16dp gap.
     */
    val rowOffsets = intArrayOf(43, 199, 355)

    /**
     * Posted after page 0 is built, with the delay from currentDelay; showPage cancels it.
     */
    val autoAdvanceTask = TaskRunnable2(7, this)
    val tabViews = mutableListOf<TextView>()
    /**
     * Page shown in the content host. canAutoAdvance requires 0, and updateTabStyles tints the tab
     * at this index.
     */
    var selectedIndex = 0
    var contentHost: KeyDispatchFrameLayout? = null
    /**
     * Position in heroItems of the hero page on screen; reset to 0 each time page 0 is rebuilt.
     */
    @JvmField
    var pageIndex = 0
    @JvmField
    var heroItems: List<HeroItem> = emptyList()
    var heroImage: ImageView? = null
    var heroTitle: TextView? = null
    var heroSubtitle: TextView? = null
    var dotsContainer: LinearLayout? = null
    var kickerView: TextView? = null
    var badgeView: TextView? = null
    var heroAction: TextView? = null
    /**
     * Current upward translation of the hero stack in pixels; any non-zero value stops hero
     * playback through canAutoAdvance.
     */
    var heroOffset = 0
    /**
     * Non-null only while page 0 is shown; buildRows, scrollToReveal and updateHeroStackHeight
     * return early when it is null.
     */
    var heroContainer: FrameLayout? = null
    /**
     * Player holder created for page 0; showPage compares it by identity with
     * PlayerUtils.currentView before releasing the player.
     */
    var heroBlur: BlurHolder? = null
    /**
     * Hero page durations in milliseconds: 5 s normally, 12 s for a video card that can autoplay
     * (see currentDelay).
     */
    val shortDelay = 5000L
    val longDelay = 12000L
    /**
     * Minimum height in dp of the hero stack; updateHeroStackHeight only grows it past this.
     */
    val heroHeightDp = 465
    /**
     * Top offset in dp of the rows container inside the hero stack; it also enters the stack
     * height sum.
     */
    val rowsGapDp = 434
    val heroAdvanceTask = DeferredUiTask(this, 1)
    var layoutData: FeedSnapshot? = null
    var rowsContainer: LinearLayout? = null
    var rowsFocus: RowFocusBinding? = null
    private var globalFocusListener: FocusChangeListener? = null
    var dockFocus: RowFocusBinding? = null
    /**
     * Posted 20 s (refreshDelay) after page 0 is built; showPage cancels it.
     */
    val focusCheckTask = DeferredUiTask(this, 2)
    /**
     * Wait before heroAdvanceTask runs once a video card is bound (scheduleHeroPlayback).
     */
    val checkDelay = 1500L
    val refreshDelay = 20000L
    /**
     * Cleared whenever page 0 is rebuilt; while true, canAutoAdvance is false.
     */
    var focusLocked = false
    /** The dock move in progress, which DockIconBinder starts; null when none runs. */
    @JvmField var pendingTask: PendingTask2? = null
    /** The background row binding of the last home build; the next build detaches it first. */
    @JvmField var rowBinding: WidgetBinding? = null
    /**
     * Resolved in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var theme: TsTheme

    companion object {
        @JvmStatic
        fun buildPillButton(context: Context, fragment: DockHomeFragment, content: View, action: Mapper): FrameLayout {
            // The content view fills the frame, and the frame itself takes focus, clicks and the
            // focus effect (20f corners, no elevation).
            val layout = FrameLayout(context)
            layout.isFocusable = true
            layout.isClickable = true
            layout.background = fragment.buildPanelBackground(10000f, GlassStyle.BUTTON)
            layout.addView(content, FrameLayout.LayoutParams(-1, -1))
            layout.setOnClickListener(ButtonClickListener(1, action))
            FocusEffects.attach(layout, 20f, elevate = false)
            return layout
        }

        // Magnifies the focused item and, to a lesser degree, its direct neighbours.
        @JvmStatic
        fun scaleAroundFocus(views: ArrayList<View>, fragment: DockHomeFragment, focusedIndex: Int) {
            // Example with focusedIndex 3: view 3 scales to 1.25 and is lifted dp(12); views 2 and
            // 4 scale to 1.08; all others go back to 1 with no lift, which also shrinks any view
            // magnified by an earlier call.
            views.forEachIndexed { index, view ->
                val scale = when (Math.abs(index - focusedIndex)) {
                    0 -> 1.25f
                    1 -> 1.08f
                    else -> 1f
                }
                view.animate().scaleX(scale).scaleY(scale)
                    .translationZ(if (index == focusedIndex) fragment.dp(12).toFloat() else 0f)
                    .setInterpolator(fragment.interpolator)
                    .setDuration(200L)
                    .start()
            }
        }

        @JvmStatic
        fun buildDateLine(context: Context, cj1: FeedResult?): String {
            // Each part is preceded by the separator only when text already exists. With the date
            // off, lunar on and weather present, the result is "lunar  ·  weather". With
            // everything off and cj1 null, the result is an empty string.
            val builder = StringBuilder()
            if (HomeSettings.getBooleanSetting(context, "show_date")) {
                builder.append(HomeSettings.formatCurrentDate())
            }
            if (HomeSettings.getBooleanSetting(context, "show_lunar")) {
                if (builder.isNotEmpty()) {
                    builder.append("  ·  ")
                }
                // The lunar date is read through TSAppTV.instance, not through the context passed
                // in.
                builder.append(HomeSettings.getLunarDate(TSAppTV.instance))
            }
            cj1?.let { weather ->
                if (builder.isNotEmpty()) {
                    builder.append("  ·  ")
                }
                builder.append(weather.summary())
            }
            return builder.toString()
        }

        @JvmStatic
        fun showDockItemMenu(
            index: Int,
            context: Context,
            icon: Drawable,
            iconView: ImageView,
            labelView: TextView,
            entry: Any?,
            title: String,
            dockItems: ArrayList<Any?>,
            fragment: DockHomeFragment
        ) {
            // Move and remove are offered only when entry is an AppInfo3. Any other entry,
            // null included, gets only the add-app and settings items.
            val app = entry as? AppInfo3
            val menuContext = iconView.context
            val entries = ArrayList<ThemeSettings>()
            if (app != null) {
                entries.add(
                    ThemeSettings(
                        fragment.getString(R.string.classic_dock_move), R.drawable.ic_menu_move,
                        DockIconBinder(entry, fragment, iconView, labelView, context, index, icon, dockItems)
                    )
                )
                entries.add(
                    ThemeSettings(
                        fragment.getString(R.string.ux_dock_remove), R.drawable.ic_menu_delete,
                        DockRemoveAction(context, dockItems, app, menuContext, fragment)
                    )
                )
            }
            entries.add(
                ThemeSettings(
                    fragment.getString(R.string.ux_dock_add_app), R.drawable.ic_menu_apps,
                    DockAddAppAction(context, dockItems, menuContext, 2)
                )
            )
            entries.add(
                ThemeSettings(
                    fragment.getString(R.string.classic_dock_settings), R.drawable.ic_menu_tune,
                    ShortcutAction2(menuContext, 3)
                )
            )
            // The menu is anchored to the icon view, and the list order above is the order on
            // screen.
            StudioLayouts.showActionPopup(iconView, title, null, entries, null)
        }

        @JvmStatic
        fun updateTabStyles(fragment: DockHomeFragment) {
            // Focus takes priority over selection. A focused tab gets an opaque white pill (-1)
            // and dark text. The selected tab keeps the accent's RGB with alpha 0x3D and full
            // primary text. Other tabs are transparent, and their text is primary RGB with alpha
            // 0x99. A new drawable is made for every tab on every call.
            fragment.tabViews.forEachIndexed { index, tab ->
                val focused = tab.isFocused
                val background = GradientDrawable()
                background.cornerRadius = fragment.dp(16).toFloat()
                val color = if (focused) {
                    -1
                } else if (index == fragment.selectedIndex) {
                    (fragment.theme.accent and 0xFFFFFF) or 0x3D000000
                } else {
                    0
                }
                background.setColor(color)
                tab.background = background
                tab.setTextColor(
                    if (focused) 0xFF0B1020.toInt()
                    else if (index == fragment.selectedIndex) fragment.primaryTextColor()
                    else (fragment.primaryTextColor() and 0xFFFFFF) or 0x99000000.toInt()
                )
            }
        }

        @JvmStatic
        fun findFocusable(view: View?): View? {
            // Depth-first, parent before children: the view itself is returned when it is
            // focusable and visible; otherwise the first such descendant in child order, or null.
            if (view == null) return null
            if (view.isFocusable && view.visibility == View.VISIBLE) return view
            if (view is ViewGroup) { val count = view.childCount; for (i in 0 until count) { val found = findFocusable(view.getChildAt(i)); if (found != null) return found } }
            return null
        }

        @JvmStatic
        fun resizeHeroCard(
            fragment: DockHomeFragment,
            card: LinearLayout,
            image: ImageView,
            textBlock: LinearLayout,
            title: TextView,
            subtitle: TextView,
            compact: Boolean
        ) {
            // Returning when the height already matches skips the layout pass that reassigning
            // layoutParams would trigger.
            val height = fragment.dp(if (compact) 140 else 296)
            if (card.layoutParams.height == height) return
            val cardParams = card.layoutParams
            cardParams.height = height
            card.layoutParams = cardParams
            val imageParams = image.layoutParams
            imageParams.height = fragment.dp(if (compact) 70 else 155)
            image.layoutParams = imageParams
            textBlock.setPadding(
                fragment.dp(16), fragment.dp(if (compact) 6 else 12),
                fragment.dp(16), fragment.dp(if (compact) 6 else 12)
            )
            title.textSize = if (compact) 17f else 22f
            subtitle.textSize = if (compact) 12f else 14f
        }

        // Centers the tooltip horizontally above the focused anchor, relative to the root layout.
        @JvmStatic
        fun showTooltip(anchor: View, tooltip: TextView, fragment: DockHomeFragment) {
            // Nothing is shown if the anchor lost focus before this ran.
            if (!anchor.isFocused) return
            // Measuring with two zero (UNSPECIFIED) specs gives the tooltip's natural width even
            // before it has been laid out.
            tooltip.measure(0, 0)
            val anchorLocation = IntArray(2)
            anchor.getLocationInWindow(anchorLocation)
            val rootLocation = IntArray(2)
            fragment.rootLayout.getLocationInWindow(rootLocation)
            // Both positions are window coordinates, so their difference places the tooltip in
            // rootLayout's frame. Example: anchor at x 300, root at x 100, anchor width 200,
            // tooltip width 80 gives x = 100 + 200 − 40 = 260.
            val offsetX = anchorLocation[0] - rootLocation[0]
            tooltip.x = (anchor.width / 2 + offsetX - tooltip.measuredWidth / 2).toFloat()
            // The tooltip starts dp(8) below its place and rises to 0 while fading in over 150 ms.
            tooltip.translationY = fragment.dp(8).toFloat()
            tooltip.animate().alpha(1f).translationY(0f).setDuration(150L).start()
        }

        // sRGB channel to linear light, for relative luminance.
        @JvmStatic
        fun channelToLinear(c: Int): Double { val s = c / 255.0; return if (s <= 0.03928) s / 12.92 else Math.pow((s + 0.055) / 1.055, 2.4) }

        @JvmStatic
        fun blendColor(a: Int, b: Int): Int { return Color.rgb((Color.red(a) + (Color.red(b) - Color.red(a)) * 0.08f).toInt(), (Color.green(a) + (Color.green(b) - Color.green(a)) * 0.08f).toInt(), (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * 0.08f).toInt()) }

        @JvmStatic
        fun openAllApps(context: Context): Result<kotlin.Unit> = runCatching {
            context.startActivity(Intent(context, AllAppsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme must be set first, because every color helper used by the page builders reads
        // it.
        theme = ThemeProvider.current(requireContext())
        rootLayout = FrameLayout(requireContext()).apply {
            // Turning off clipping lets scaled or raised children draw past their parents' bounds.
            clipChildren = false
            clipToPadding = false
        }
        if (readMode() != DesktopScreenId.TABS) AppUtils.setupFocusNavigation(rootLayout)
        return rootLayout
    }

    override fun onDestroyView() {
        // Teardown order: dispose the overlay, drop every pending task so none runs against
        // released views, then release the player, all before super.
        overlayHost?.dispose()
        handler.removeCallbacksAndMessages(null)
        PlayerUtils.release()
        removeGlobalFocusListener()
        super.onDestroyView()
    }

    private fun removeGlobalFocusListener() {
        val listener = globalFocusListener ?: return
        globalFocusListener = null
        val observer = activity?.window?.decorView?.viewTreeObserver
        if (observer != null && observer.isAlive) observer.removeOnGlobalFocusChangeListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Package changes are delivered to this fragment through ActionDispatcher3 code 10.
        PackageChangeNotifier.observe(this, ActionDispatcher3(10, this))
    }

    override fun onResume() {
        super.onResume()
        // The apps are reloaded on every resume, not only on the first one.
        loadHeroArtwork()
    }

    /**
     * A missing argument becomes "", and valueOf throws on it as it does for any unknown name;
     * both cases fall back to DOCK.
     */
    fun readMode(): DesktopScreenId = runCatching { DesktopScreenId.valueOf(arguments?.getString("mode") ?: "") }.getOrDefault(DesktopScreenId.DOCK)

    // Grows the hero stack so that the rows below it can be scrolled into view.
    fun updateHeroStackHeight() {
        // The rows are measured at exactly dp(960) wide with unbounded height to get their natural
        // height. Example at density 1: rows of 600px give 600 + 434 = 1034, plus 24 gives 1058,
        // which beats the 465 minimum.
        if (isAdded) {
            val rows = rowsContainer ?: return
            val stack = heroContainer ?: return
            rows.measure(
                View.MeasureSpec.makeMeasureSpec(dp(960), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val minHeight = dp(heroHeightDp)
            val rowsTop = dp(rowsGapDp)
            val contentHeight = rows.measuredHeight + rowsTop
            val height = Math.max(minHeight, dp(24) + contentHeight)
            // layoutParams is reassigned only on a real change, so repeated calls do not request
            // layout again.
            if (stack.layoutParams.height != height) {
                val params = stack.layoutParams
                params.height = height
                stack.layoutParams = params
            }
        }
    }

    // Shifts the hero stack up so that the given descendant stays visible in the viewport.
    fun scrollToReveal(view: View) {
        // Returns early when there is no stack, no parent view, or a parent that has not been laid
        // out (height 0).
        val stack = heroContainer ?: return
        val parent = stack.parent as? View ?: return
        val viewportHeight = parent.height.takeIf { it > 0 } ?: return
        val rect = Rect(0, 0, view.width, view.height)
        // offsetDescendantRectToMyCoords throws when view is not inside the stack; runCatching
        // turns that into an early return.
        if (runCatching { stack.offsetDescendantRectToMyCoords(view, rect) }.isFailure) return
        val maxOffset = (stack.height - viewportHeight).coerceAtLeast(0)
        var offset = 0
        // The offset stays 0 unless the view's bottom plus 24dp passes the viewport. Then the
        // view's top is placed 48dp below the viewport top, clamped to the scrollable range.
        // Example: viewport 540, rect top 600, stack 1058 gives 552, clamped to 518.
        if (dp(24) + rect.bottom > viewportHeight) {
            offset = (rect.top - dp(48)).coerceIn(0, maxOffset)
        }
        if (offset != heroOffset) {
            heroOffset = offset
            stack.animate().translationY(-offset.toFloat()).setInterpolator(interpolator).setDuration(250L).start()
            // Scrolling away stops the hero video and its pending task; returning to offset 0 lets
            // scheduleHeroPlayback queue it again.
            if (offset != 0) {
                handler.removeCallbacks(heroAdvanceTask)
                PlayerUtils.stopPlayback()
            } else {
                scheduleHeroPlayback()
            }
        }
    }

    fun scheduleHeroPlayback() {
        // Cancelling first keeps at most one heroAdvanceTask pending. It is reposted only for a
        // video ContentCard while canAutoAdvance holds.
        handler.removeCallbacks(heroAdvanceTask)
        val current = heroItems.getOrNull(pageIndex) as? ContentCard
        if (current != null && current.card.media != null && canAutoAdvance()) {
            handler.postDelayed(heroAdvanceTask, checkDelay)
        }
    }

    fun buildRows(snapshot: FeedSnapshot?) {
        val rows = rowsContainer ?: return
        val stack = heroContainer ?: return
        // Rows that hold focus are never rebuilt, since removing the focused view would drop
        // focus.
        if (rows.hasFocus()) return
        // The old focus binding is disposed before its views are removed, and a fresh one is bound
        // to the emptied container.
        rowsFocus?.handle?.dispose()
        rows.removeAllViews()
        val owner = viewLifecycleOwner
        val focusCallback = RowsFocusCallback(5, rows, this)
        rowsFocus = RowFocusHelper.bind(rows, owner, RowScrollConfig(224, 48, onFocused = focusCallback))
        // A null snapshot builds no rows, but the customize footer below is still added.
        for (row in snapshot?.groups ?: emptyList()) {
            val ctx = requireContext()
            val section = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
            }
            val rowTitle = TextView(ctx).apply {
                text = row.title
                textSize = 16f
                setTextColor(secondaryTextColor())
                setPadding(dp(48), 0, 0, 0)
                maxLines = 1
            }
            section.addView(rowTitle, LinearLayout.LayoutParams(-2, dp(20)))
            val strip = LinearLayout(ctx).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(dp(48), dp(12), dp(48), dp(12))
            }
            val requests = Glide.with(this)
            // Computed once per row. When a row has any sponsored card, every card in that row
            // gets the extra dispatcher, not only the sponsored ones.
            val sponsored = row.contents.filter { it.isAd() }
            row.contents.forEachIndexed { index, card ->
                val cardView = FeedCard(ctx, dp(224), dp(126), dp(12).toFloat(), blendColor(theme.surface, theme.text))
                cardView.bind(requests, card)
                cardView.setOnClickListener(ClickDispatcher3(13, card))
                val params = LinearLayout.LayoutParams(dp(224), dp(126))
                if (index > 0) params.marginStart = dp(20)
                strip.addView(cardView, params)
                // The focus effect is attached before the dispatchers. Each dispatcher receives
                // the current listener, so the chain runs from effect to code 4 to code 5 and no
                // earlier listener is lost.
                FocusEffects.attach(cardView, 12f, scale = 1.08f)
                cardView.onFocusChangeListener = FocusChangeDispatcher2(4, cardView.onFocusChangeListener, this)
                if (sponsored.isNotEmpty()) {
                    cardView.onFocusChangeListener = FocusChangeDispatcher2(5, cardView.onFocusChangeListener, sponsored)
                }
            }
            val scroller = FocusableLayout(ctx).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
                addView(strip)
            }
            section.addView(scroller, LinearLayout.LayoutParams(-1, dp(150)))
            section.addView(View(ctx), LinearLayout.LayoutParams(1, dp(16)))
            rows.addView(section)
        }
        val ctx = requireContext()
        val footer = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            setPadding(dp(48), dp(4), dp(48), dp(12))
        }
        val customize = LinearLayout(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            isFocusable = true
            isClickable = true
            setPadding(dp(16), 0, dp(20), 0)
            background = buildPanelBackground(dp(22).toFloat(), GlassStyle.BUTTON)
            contentDescription = getString(R.string.rows_menu_customize)
        }
        val icon = ImageView(ctx).apply {
            setImageResource(R.drawable.ic_menu_tune)
            setColorFilter(primaryTextColor())
        }
        customize.addView(icon, LinearLayout.LayoutParams(dp(22), dp(22)))
        val labels = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val label = TextView(ctx).apply {
            text = getString(R.string.rows_menu_customize)
            textSize = 15f
            setTextColor(primaryTextColor())
            maxLines = 1
        }
        // The font is loaded once and cached. If loading fails, Typeface.DEFAULT is cached, so
        // later calls do not try again.
        var typeface = FontCache.medium
        if (typeface == null) {
            typeface = runCatching { FontLoader.load(ctx.applicationContext, R.font.be_vietnam_pro_medium) }.getOrNull() ?: Typeface.DEFAULT
            FontCache.medium = typeface
        }
        label.typeface = typeface
        labels.addView(label)
        labels.addView(TextView(ctx).apply {
            text = getString(R.string.classic_rows_edit_desc)
            textSize = 12f
            setTextColor(secondaryTextColor())
            maxLines = 1
        })
        customize.addView(labels, LinearLayout.LayoutParams(-2, -2).apply { marginStart = dp(12) })
        customize.setOnClickListener(ActionClickListener(6))
        FocusEffects.attach(customize, 22f, scale = 1.05f, elevate = false)
        customize.onFocusChangeListener = FocusChangeDispatcher2(4, customize.onFocusChangeListener, this)
        footer.addView(customize, LinearLayout.LayoutParams(-2, dp(56)))
        rows.addView(footer)
        // View.post on a detached view is held until the view attaches, so the task still runs
        // once the stack is in a window.
        if (stack.isAttachedToWindow) {
            updateHeroStackHeight()
        } else {
            stack.post(DeferredUiTask(this, 3))
        }
    }

    fun bindHero() {
        // With no context or a pageIndex outside heroItems, nothing changes, not even the pending
        // advance.
        val ctx = context ?: return
        val item = heroItems.getOrNull(pageIndex) ?: return
        // Any pending playback and the current video are stopped before the new page's content is
        // bound.
        handler.removeCallbacks(heroAdvanceTask)
        PlayerUtils.stopPlayback()
        for (text in listOf(heroTitle, heroSubtitle)) {
            text?.alpha = 0f
            text?.animate()?.alpha(1f)?.setDuration(300L)?.start()
        }
        val image = heroImage
        when (item) {
            is ActionItem -> {
                val app = item.app
                kickerView?.text = getString(R.string.home_kicker_for_you)
                badgeView?.visibility = View.GONE
                heroTitle?.text = app.label
                heroSubtitle?.text = if (app.isGame) getString(R.string.home_hero_game_desc) else getString(R.string.home_hero_app_desc, app.label)
                heroAction?.text = getString(R.string.home_action_open)
                val packageManager = ctx.packageManager
                // The app banner is loaded in a coroutine on the fragment's lifecycle scope, so it
                // ends with the fragment.
                lifecycleScope.launch(block = LoadAppBannerJob(this, item, image, packageManager, app))
            }
            is ContentCard -> {
                val card = item.card
                // A sponsored card always gets the sponsored kicker, with the sponsor name
                // upper-cased under Locale.ROOT so the device locale cannot change the letters.
                // Example: sponsor "acme" gives the kicker text followed by " · ACME".
                kickerView?.text = if (card.isAd()) {
                    val suffix = card.sponsor?.let { " · " + it.uppercase(Locale.ROOT) } ?: ""
                    getString(R.string.home_kicker_sponsored) + suffix
                } else when (card.type) {
                    FeedItemType.LIVE -> getString(R.string.home_kicker_for_you_live)
                    FeedItemType.NEWS -> getString(R.string.home_kicker_news)
                    else -> getString(R.string.home_kicker_for_you)
                }
                badgeView?.visibility = if (card.isAd()) View.VISIBLE else View.GONE
                heroTitle?.text = card.title
                // Falls back from subtitle to summary, then to an empty string.
                heroSubtitle?.text = card.subtitle ?: card.description ?: ""
                heroAction?.text = if (card.media != null) {
                    "▶  " + getString(R.string.home_action_watch)
                } else if (card.type == FeedItemType.NEWS) {
                    getString(R.string.home_action_read_news)
                } else {
                    getString(R.string.home_action_open)
                }
                if (card.isAd()) {
                    // An impression is sent on every bind of a sponsored card, so cycling back to
                    // it sends another.
                    ImpressionReporter.sendImpression(ctx, card)
                }
                // Low-memory devices decode the artwork with a smaller pixel format.
                val lowMemory = runCatching { DeviceInfoProvider.INSTANCE.get(ctx).tier == PerformanceTier.LOW }.getOrDefault(false)
                // The image starts transparent and 24dp to the right, then slides in with the fade
                // once the load is queued.
                if (image != null) {
                    image.animate().cancel()
                    image.alpha = 0f
                    image.translationX = dp(24).toFloat()
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    val requests = Glide.with(this)
                    val imageUrl = card.heroImage
                    val width = dp(320)
                    val height = dp(180)
                    requests.load(imageUrl)
                        .override(width.coerceAtLeast(1), height.coerceAtLeast(1))
                        .format(if (lowMemory) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
                        .centerCrop()
                        .into(image)
                    image.animate().alpha(1f).translationX(0f).setInterpolator(interpolator).setDuration(350L).start()
                }
                scheduleHeroPlayback()
            }
        }
        // The dots are refreshed for both kinds of hero item.
        updateDots()
    }

    fun showPage(index: Int, forward: Boolean, restoreFocus: Boolean) {
        // selectedIndex is set before teardown, so canAutoAdvance is false for the old page while
        // it is being removed.
        selectedIndex = index
        handler.removeCallbacks(autoAdvanceTask)
        handler.removeCallbacks(heroAdvanceTask)
        handler.removeCallbacks(focusCheckTask)
        val blur = heroBlur
        // The player is released only if its current holder is this page's holder; a holder owned
        // elsewhere is left running.
        if (blur != null && PlayerUtils.currentView === blur) PlayerUtils.release()
        heroBlur = null
        heroContainer = null
        heroOffset = 0
        // Without a content host, the method returns after the teardown and no page is shown.
        val host = contentHost ?: return
        host.removeAllViews()
        val pageContent: View = when (index) {
            0 -> {
                val ctx = requireContext()
                // The column clips to its bounds, so the hero stack, when shifted up by
                // scrollToReveal, cannot draw over views above it.
                val column = FrameLayout(ctx).apply {
                    clipChildren = true
                    clipToPadding = true
                    outlineProvider = ViewOutlineProvider.BOUNDS
                    clipToOutline = true
                }
                val heroStack = FrameLayout(ctx).apply { clipChildren = false; clipToPadding = false }
                // Starts at the minimum height; updateHeroStackHeight grows it once the rows are
                // measured.
                column.addView(heroStack, FrameLayout.LayoutParams(-1, dp(heroHeightDp)))
                heroContainer = heroStack
                heroOffset = 0
                focusLocked = false
                val hero = FrameLayout(ctx).apply {
                    isFocusable = true
                    isClickable = true
                    background = GradientDrawable().apply { cornerRadius = dp(16).toFloat(); setColor(0x00000000) }
                }
                val mediaImage = ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    clipToOutline = true
                    background = GradientDrawable().apply { cornerRadius = dp(14).toFloat(); setColor((theme.surface and 0x00FFFFFF) or 0x66000000) }
                    elevation = dp(12).toFloat()
                }
                heroImage = mediaImage
                hero.addView(mediaImage, FrameLayout.LayoutParams(dp(320), dp(180), Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = dp(32) })
                val videoHolder = PlayerUtils.createPlayerView(ctx)
                val videoOverlay = videoHolder.container as FrameLayout
                videoOverlay.elevation = dp(13).toFloat()
                // The video overlay has the same size, gravity and margin as the artwork, and
                // elevation 13 against 12 keeps it above the image.
                hero.addView(videoOverlay, FrameLayout.LayoutParams(dp(320), dp(180), Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = dp(32) })
                heroBlur = videoHolder
                val copy = LinearLayout(ctx).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(dp(24), dp(24), dp(24), dp(20))
                }
                val kickerRow = LinearLayout(ctx).apply { gravity = Gravity.CENTER_VERTICAL }
                kickerView = TextView(ctx).apply {
                    text = getString(R.string.home_kicker_for_you)
                    textSize = 12f
                    letterSpacing = 0.08f
                    setTextColor(theme.accent)
                    maxLines = 1
                }.also { kickerRow.addView(it) }
                badgeView = BadgeFactory.createSponsoredBadge(ctx, false).apply {
                    visibility = View.GONE
                }.also { kickerRow.addView(it, LinearLayout.LayoutParams(-2, -2).apply { marginStart = dp(10) }) }
                copy.addView(kickerRow)
                heroTitle = TextView(ctx).apply {
                    textSize = 32f
                    setTextColor(primaryTextColor())
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setShadowLayer(16f, 0f, 2f, 0x99000000.toInt())
                }.also { copy.addView(it, LinearLayout.LayoutParams(dp(440), -2)) }
                heroSubtitle = TextView(ctx).apply {
                    textSize = 14f
                    setTextColor(secondaryTextColor())
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setShadowLayer(12f, 0f, 1f, 0x99000000.toInt())
                }.also { copy.addView(it, LinearLayout.LayoutParams(dp(360), -2)) }
                // This weighted spacer pushes the action button to the bottom of the copy column.
                copy.addView(View(ctx), LinearLayout.LayoutParams(1, 0, 1f))
                heroAction = TextView(ctx).apply {
                    text = getString(R.string.home_action_open)
                    textSize = 14f
                    gravity = Gravity.CENTER
                    setTextColor(contrastTextColor())
                    setPadding(dp(24), 0, dp(24), 0)
                    background = GradientDrawable().apply { cornerRadius = dp(18).toFloat(); setColor(theme.accent) }
                }.also { copy.addView(it, LinearLayout.LayoutParams(-2, dp(36)).apply { bottomMargin = dp(16) }) }
                hero.addView(copy, FrameLayout.LayoutParams(-1, -1))
                dotsContainer = LinearLayout(ctx).apply { gravity = Gravity.CENTER_VERTICAL }
                    .also { hero.addView(it, FrameLayout.LayoutParams(-2, dp(8), Gravity.BOTTOM or Gravity.START).apply { setMargins(dp(24), 0, 0, dp(4)) }) }
                hero.setOnClickListener(ClickDispatcher3(12, this))
                hero.setOnKeyListener(DpadKeyListener(this, 1))
                hero.onFocusChangeListener = FocusDispatcher(5, this)
                FocusEffects.attach(hero, 16f, scale = 1.025f, elevate = false)
                // Placed at 48dp and 8dp, 864 × 240 dp. frameParams converts all four values to
                // pixels.
                heroStack.addView(hero, frameParams(48, 8, 864, 240))
                val repository = FeedRepository.getInstance(ctx)
                // The snapshot must be read before buildHeroItems, which takes its cards from
                // layoutData.
                layoutData = repository.loadCachedDisplayFeed()
                heroItems = buildHeroItems()
                pageIndex = 0
                // bindHero runs with pageIndex 0 so that currentDelay, on the next line, sees the
                // first page's kind.
                bindHero()
                handler.postDelayed(autoAdvanceTask, currentDelay())
                handler.postDelayed(focusCheckTask, refreshDelay)
                TextView(ctx).apply {
                    text = getString(R.string.home_your_apps)
                    textSize = 16f
                    setTextColor(secondaryTextColor())
                }.also { heroStack.addView(it, frameParams(48, 264, -2, -2)) }
                val rowItems = LinearLayout(ctx).apply {
                    clipChildren = false
                    clipToPadding = false
                    setPadding(dp(48), dp(12), dp(48), dp(12))
                }
                // scaledSize returns dp values, which are converted to pixels only in the layout
                // params below.
                val tileW = CursorColumnFormatter.scaledSize(ctx, 196)
                val tileH = CursorColumnFormatter.scaledSize(ctx, 110)
                items.forEachIndexed { index, item -> rowItems.addView(buildAppTile(item, 196, 110).also { tile -> tile.onFocusChangeListener = FocusChangeDispatcher2(4, tile.onFocusChangeListener, this) }, LinearLayout.LayoutParams(dp(tileW), dp(tileH)).apply { if (index > 0) marginStart = dp(20) }) }
                heroStack.addView(FocusableLayout(ctx).apply {
                    isHorizontalScrollBarEnabled = false
                    clipChildren = false
                    clipToPadding = false
                    addView(rowItems)
                }, frameParams(0, 284, 960, 150))
                val rows = LinearLayout(ctx).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false
                }
                rowsContainer = rows
                heroStack.addView(rows, frameParams(0, rowsGapDp, 960, -2))
                // Global focus changes are observed through this container's tree, which is the
                // whole window's view tree.
                removeGlobalFocusListener()
                val focusListener = FocusChangeListener(1, this)
                globalFocusListener = focusListener
                rowsContainer?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
                buildRows(layoutData)
                // The focus request is posted, so it runs after the tile row has been laid out.
                if (restoreFocus) rowItems.getChildAt(0)?.post(FocusRunnable(rowItems, 1))
                // The feed refresh runs asynchronously on the lifecycle scope and is handed the
                // stack it may update.
                lifecycleScope.launch(block = RefreshFeedJob(repository, this, heroStack))
                column
            }
            // Page 1 lists every app; any other index lists only games. Each shows its own text
            // when the list is empty.
            1 -> buildEmptyOrGrid(getString(R.string.home_no_apps), items)
            else -> buildEmptyOrGrid(getString(R.string.home_concept_no_games), items.filter { it.isGame })
        }
        host.addView(pageContent, FrameLayout.LayoutParams(-1, -1))
        // A forward move enters from 48dp to the right; a backward move enters from the left.
        val offset = if (forward) 48 else -48
        pageContent.alpha = 0f
        pageContent.translationX = dp(offset).toFloat()
        pageContent.animate().alpha(1f).translationX(0f).setInterpolator(PathInterpolator(0.05f, 0.7f, 0.1f, 1f)).setDuration(250).start()
    }

    // Video cards stay on screen longer when their preview can autoplay.
    fun currentDelay(): Long {
        // Example: an ActionItem page or a card without video gives 5000 ms; a video card gives
        // 12000 ms only while autoplay is allowed.
        val current = heroItems.getOrNull(pageIndex) as? ContentCard ?: return shortDelay
        if (current.card.media != null && canAutoAdvance()) return longDelay
        return shortDelay
    }

    /**
     * The boolean named padding sets only whether the panel is focusable and clickable.
     */
    fun makePanel(corner: Int, padding: Boolean): LinearLayout { return LinearLayout(requireContext()).apply { isFocusable = padding; isClickable = padding; background = buildPanelBackground(dp(corner).toFloat(), GlassStyle.PANEL) } }

    fun revealCards() {
        // Cancelling before reposting makes the 45 s count from the latest call.
        handler.removeCallbacks(reshowTask)
        cardViews.forEach {
            if (it.alpha < 1f) {
                it.animate().alpha(1f).setDuration(150).start()
            }
        }
        handler.postDelayed(reshowTask, 45000L)
    }

    // Opens the program menu of the featured card; a card with no program shows none.
    fun showFeaturedOptions(card: ChannelCardView) {
        val program = card.program ?: return
        ChannelHelper.showChannelMenuDefault(card, viewLifecycleOwner, program, true, 0L, ProgramSelectionCallback(Callback6(), 2), 112)
    }

    // Fetches the weather again and puts a card built from it in the old card's place; with no
    // new data, or once the card has left the screen, the old card stays and is returned.
    suspend fun refreshStatusCard(context: Context, cached: FeedResult?, card: LinearLayout): LinearLayout {
        val data = contextSuspend(context) ?: return card
        if (data == cached) return card
        val parent = card.parent as? ViewGroup ?: return card
        val fresh = weatherCard(context, data)
        val index = parent.indexOfChild(card)
        parent.removeView(card)
        parent.addView(fresh, index, card.layoutParams)
        FocusEffects.attach(fresh, 20f, scale = 1.05f, elevate = false)
        return fresh
    }

    fun weatherCard(context: Context, cj1: FeedResult?): LinearLayout {
        // With no weather data, a network status card is shown instead. Ethernet is tested before
        // Wi-Fi, no active network gives the "none" text, and any exception gives the "unknown"
        // text.
        if (cj1 == null) {
            val title = getString(R.string.home_quick_network)
            val status = runCatching {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = manager.getNetworkCapabilities(manager.activeNetwork)
                when {
                    network == null -> context.getString(R.string.home_network_none)
                    network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> context.getString(R.string.home_network_ethernet_connected)
                    network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> context.getString(R.string.home_network_wifi_connected)
                    else -> context.getString(R.string.home_network_connected)
                }
            }.getOrDefault(context.getString(R.string.home_network_unknown))
            return infoCard("🌐", title, status, true, QuickAction(17))
        }
        val location = cj1.location
        val maxTemp = cj1.maxTemp
        val minTemp = cj1.minTemp
        val card = makePanel(20, true)
        card.orientation = LinearLayout.VERTICAL
        card.setPadding(dp(16), dp(10), dp(16), dp(10))
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(TextView(context).apply {
            text = cj1.icon()
            textSize = 26f
            setTextColor(primaryTextColor())
            includeFontPadding = false
        })
        val temperature = TextView(context).apply {
            text = "${cj1.temperature}°"
            textSize = 34f
            setTextColor(primaryTextColor())
            maxLines = 1
            includeFontPadding = false
        }
        val fontContext = requireContext()
        var typeface = FontCache.regular
        if (typeface == null) {
            typeface = runCatching { FontLoader.load(fontContext.applicationContext, R.font.be_vietnam_pro_regular) }.getOrNull() ?: Typeface.DEFAULT
            FontCache.regular = typeface
        }
        temperature.typeface = typeface
        temperature.setPadding(dp(10), 0, 0, 0)
        header.addView(temperature)
        val details = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(12), 0, 0, 0)
        }
        details.addView(TextView(context).apply {
            text = cj1.condition
            textSize = 14f
            setTextColor(primaryTextColor())
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        })
        // The range line is added only when both ends exist.
        if (minTemp != null && maxTemp != null) {
            details.addView(TextView(context).apply {
                text = "$minTemp° – $maxTemp°"
                textSize = 13f
                setTextColor(secondaryTextColor())
                maxLines = 1
                includeFontPadding = false
                setPadding(0, dp(3), 0, 0)
            })
        }
        header.addView(details, LinearLayout.LayoutParams(0, -2, 1f))
        card.addView(header)
        card.addView(View(context), LinearLayout.LayoutParams(1, 0, 1f))
        // A blank location adds no line, so the updated label moves up under the spacer.
        if (!location.isBlank()) {
            card.addView(TextView(context).apply {
                text = location
                textSize = 14f
                setTextColor(secondaryTextColor())
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
            })
        }
        card.addView(TextView(context).apply {
            text = cj1.updatedLabel
            textSize = 12f
            setTextColor(tertiaryTextColor())
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setPadding(0, dp(3), 0, 0)
        })
        card.setOnClickListener(ActionClickListener(5))
        // Key handling on this card goes through DpadKeyListener2 with mode 0; infoCard uses mode
        // 1.
        card.setOnKeyListener(DpadKeyListener2(this, card, 0))
        return card
    }

    // Feed cards first, then up to five apps, capped at ten pages.
    fun buildHeroItems(): List<HeroItem> {
        // Example: 12 feed cards give 10 card pages and no apps. 3 cards and 8 apps give 3 cards
        // plus 5 apps, 8 pages.
        val cards = layoutData?.items ?: emptyList()
        val contentItems = cards.map { ContentCard(it) }
        val appItems = items.take(5).map { ActionItem(it) }
        return (contentItems + appItems).take(10)
    }

    fun buildAppTile(info: AppInfo3, wDp: Int, hDp: Int): FrameLayout {
        // cw and ch are scaled dp sizes; the corner radius derives from the height and is
        // converted to pixels with dp().
        val cw = CursorColumnFormatter.scaledSize(requireContext(), wDp)
        val ch = CursorColumnFormatter.scaledSize(requireContext(), hDp)
        val ctx = requireContext()
        val heightDp = ch.toFloat()
        val cr = dp(CursorColumnFormatter.cornerRadius(ctx, heightDp).toInt()).toFloat()
        return FrameLayout(ctx).apply {
            isFocusable = true
            isClickable = true
            clipToOutline = true
            background = AppUtils5.createGlassDrawable(ctx, cr, GlassStyle.ITEM)
            val bg = ImageView(ctx)
            addView(bg, FrameLayout.LayoutParams(-1, -1))
            val labelSize = if (cw > 150) 14f else 12f
            // Label height in dp from the text size: 14sp gives 18 + 10 = 28, and 12sp gives 16 +
            // 10 = 26.
            val labelH = (labelSize * 1.35f).toInt() + 10
            val label = TextView(ctx).apply {
                text = info.label
                textSize = labelSize
                setTextColor(0xFFFFFFFF.toInt())
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                setPadding(dp(6), 0, dp(6), dp(6))
                setShadowLayer(dp(3).toFloat(), 0f, dp(1).toFloat(), 0x99000000.toInt())
            }
            addView(label, FrameLayout.LayoutParams(-1, dp(labelH), Gravity.BOTTOM))
            // The icon loads asynchronously into bg; the job also receives the label and sizes to
            // lay them out.
            lifecycleScope.launch(block = LoadTileIconJob(ctx, bg, label, ch, labelH, cw, this@DockHomeFragment, info))
            setOnClickListener(LaunchAppClick(info, 2))
            CursorColumnFormatter.applyOutline(this, heightDp)
            FocusEffects.attach(this, CursorColumnFormatter.cornerRadius(ctx, heightDp), scale = 1.1f)
        }
    }

    /**
     * When detached from a context, the system display metrics are used; the result is truncated.
     * Example: density 1.5 turns 465 into 697.
     */
    fun dp(value: Int): Int { val ctx = context ?: view?.context; val metrics = ctx?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics; return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics).toInt() }

    /**
     * The theme surface with alpha 0xB3, used as the fill of every panel background.
     */
    fun scrimColor(): Int { return (theme.surface and 0x00FFFFFF) or 0xB3000000.toInt() }

    // Dark text on bright accents, white text otherwise.
    fun contrastTextColor(): Int {
        val c = theme.accent
        // Relative luminance with the 0.2126/0.7152/0.0722 weights. Example: pure yellow scores
        // 0.928, above 0.4, so it gets dark text. Pure blue scores 0.072, so it gets white.
        val l = 0.2126 * channelToLinear(Color.red(c)) + 0.7152 * channelToLinear(Color.green(c)) + 0.0722 * channelToLinear(Color.blue(c))
        return if (l > 0.4) 0xFF0B0B0F.toInt() else 0xFFFFFFFF.toInt()
    }

    fun primaryTextColor(): Int { return theme.text }
    /**
     * Secondary and tertiary text keep the primary RGB and replace only the alpha, with 0xB8 and
     * 0x80.
     */
    fun secondaryTextColor(): Int { return (primaryTextColor() and 0x00FFFFFF) or 0xB8000000.toInt() }
    fun tertiaryTextColor(): Int { return (primaryTextColor() and 0x00FFFFFF) or 0x80000000.toInt() }

    fun buildPanelBackground(radius: Float, res: GlassStyle): Drawable {
        val ctx = requireContext()
        // The given spec is copied with its fill replaced by the scrim, so callers' specs are not
        // changed. The liquid_glass setting switches to the shadow drawable.
        val color = GlassStyle.copy(res, scrimColor(), 0, 0, 2 or 4 or 16)
        if (HomeSettings.getBooleanSetting(ctx, "liquid_glass")) {
            return ElevationShadowDrawable(ctx.resources.displayMetrics.density, radius, color)
        }
        return StringFormatter.roundedRect(radius).apply { setColor(color.fillColor) }
    }

    fun buildEmptyOrGrid(emptyText: String, list: List<AppInfo3>): View {
        val ctx = requireContext()
        if (list.isEmpty()) {
            return TextView(ctx).apply {
                text = emptyText
                textSize = 18f
                setTextColor(secondaryTextColor())
                gravity = Gravity.CENTER
            }
        }
        // Six columns; every tile has a 20dp right and bottom margin, and the ScrollView lets long
        // lists scroll vertically.
        val grid = GridLayout(ctx).apply {
            columnCount = 6
            clipChildren = false
            clipToPadding = false
            setPadding(dp(48), dp(16), dp(48), dp(32))
        }
        list.forEach { grid.addView(buildAppTile(it, 127, 71), GridLayout.LayoutParams().apply { width = dp(CursorColumnFormatter.scaledSize(ctx, 127)); height = dp(CursorColumnFormatter.scaledSize(ctx, 71)); setMargins(0, 0, dp(20), dp(20)) }) }
        return ScrollView(ctx).apply {
            isVerticalScrollBarEnabled = false
            clipChildren = false
            addView(grid)
        }
    }

    fun frameParams(col: Int, row: Int, w: Int, h: Int): FrameLayout.LayoutParams {
        // Negative sizes pass through untouched, so -1 and -2 keep their MATCH_PARENT and
        // WRAP_CONTENT meanings; the margins are always converted from dp.
        return FrameLayout.LayoutParams(if (w >= 0) dp(w) else w, if (h >= 0) dp(h) else h).apply { leftMargin = dp(col); topMargin = dp(row) }
    }

    fun addToRoot(view: View, col: Int, row: Int, w: Int, h: Int) { rootLayout.addView(view, frameParams(col, row, w, h)) }

    fun placeCard(view: ViewGroup, col: Int, row: Int, w: Int, h: Int, grow: Float) {
        // The size spans w columns and h rows including the gaps between them. Example: w = 2
        // gives 2 × 130 + 16 = 276dp; h = 2 gives 2 × 140 + 16 = 296dp.
        addToRoot(view, columnOffsets[col], rowOffsets[row], w * 130 + (w - 1) * 16, h * 140 + (h - 1) * 16)
        if (view.isFocusable) FocusEffects.attach(view, if (w > 1) 20f else 16f, scale = grow, elevate = false)
    }

    fun canAutoAdvance(): Boolean {
        val ctx = context
        // Every condition must hold: attached, resumed, on page 0, not scrolled, not locked, a
        // player holder present, and the autoplay setting on.
        return ctx != null && isResumed && selectedIndex == 0 && heroOffset == 0 && !focusLocked && heroBlur != null && AppUtils.isHeroAutoplayEnabled(ctx)
    }

    /**
     * Icon on top and a weighted spacer, so title and value sit at the bottom. The large flag
     * widens the corners and the icon.
     */
    fun infoCard(iconText: String, title: String, value: String, large: Boolean, action: Mapper): LinearLayout { return makePanel(if (large) 20 else 16, true).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(16), dp(14), dp(16), dp(12)); addView(TextView(context).apply { text = iconText; textSize = if (large) 30f else 22f; setTextColor(primaryTextColor()) }); addView(View(context), LinearLayout.LayoutParams(1, 0, 1f)); addView(TextView(context).apply { text = title; textSize = 14f; setTextColor(primaryTextColor()); maxLines = 1; ellipsize = TextUtils.TruncateAt.END }); addView(TextView(context).apply { text = value; textSize = 13f; setTextColor(secondaryTextColor()); maxLines = 1; ellipsize = TextUtils.TruncateAt.END }); setOnClickListener(ButtonClickListener(0, action)); setOnKeyListener(DpadKeyListener2(this@DockHomeFragment, this, 1)) } }

    fun loadHeroArtwork() {
        val appContext = context?.applicationContext ?: return
        // The application context is passed, so the job does not hold the fragment's own context.
        lifecycleScope.launch { HomeScreenBuilder(this@DockHomeFragment, appContext)() }
    }

    // Page indicator: the current page is drawn as a wider, opaque pill.
    fun updateDots() {
        val ctx = context ?: return
        val dots = dotsContainer ?: return
        dots.removeAllViews()
        // Example: 4 items with pageIndex 2 give dot widths 8, 8, 20 and 8 dp, with 8dp gaps.
        // Inactive dots use primary RGB at alpha 0x4D.
        for (i in heroItems.indices) {
            val dot = View(ctx)
            val background = GradientDrawable()
            background.cornerRadius = dp(4).toFloat()
            background.setColor(if (i == pageIndex) primaryTextColor() else (primaryTextColor() and 0xFFFFFF) or 0x4D000000)
            dot.background = background
            val params = LinearLayout.LayoutParams(dp(if (i == pageIndex) 20 else 8), dp(8))
            if (i > 0) params.marginStart = dp(8)
            dots.addView(dot, params)
        }
    }
}
