/*
 * Builds the launcher home screen into the fragment's root view in one of three layouts: a bento
 * grid of cards, a tabbed header over a page container, or a default dashboard with a clock and a
 * dock row. invoke loads the launchable apps off the main thread, orders them by recent use and
 * stores them in state.items, which the dock row later reads back. It then cancels the previous
 * background binding, empties the root and builds the layout picked by state.readMode(). Each
 * builder places views through the state's helpers, registers new background work as
 * state.rowBinding, and ends by moving focus to a starting view.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.TSAppTV
import tss.t.tslauncher.tv.R
import kotlin.math.min

/**
 * Holds no state of its own; every view, list and task it creates is stored on the DockHomeFragment
 * passed in, so one instance can rebuild the screen each time it is invoked.
 */
class HomeScreenBuilder(
    private val state: DockHomeFragment,
    private val context: Context,
) {
    /**
     * Must run on the main thread after the first suspension, since it touches views; only the app
     * query is moved to Dispatchers.IO.
     */
    suspend operator fun invoke() {
        val launchable = withContext(Dispatchers.IO) {
            AppHelper.getLaunchableApps(context)
        }
        // Ordering runs back on the calling dispatcher, and the result is stored before any
        // builder runs because buildLaunchRow reads state.items rather than taking the list as an
        // argument.
        val apps = AppHelper.orderByRecent(context, launchable) as List<AppInfo3>
        state.items = apps
        // The old task is cancelled and cleared before building, because buildBento and
        // buildHighlightsRow assign a new pendingTask; doing this afterwards would cancel the
        // fresh binding instead of the stale one.
        state.rowBinding?.detachTask?.invoke()
        state.rowBinding = null
        val root = state.rootLayout
        // Every earlier view is dropped, so each builder starts from an empty root and adds all
        // its views by absolute position.
        root.removeAllViews()
        val style = state.readMode()

        // Any mode other than BENTO or TABS, including an unknown one, falls back to the default
        // dashboard.
        when (style) {
            DesktopScreenId.BENTO -> buildBento(apps)
            DesktopScreenId.TABS -> buildTabs()
            else -> buildDefault()
        }
        // The mode is read again and saved as preferred only after the layout has been built.
        ModeStore.instance(context).setPreferred(state.readMode())
    }

    /**
     * Lays out the bento grid: the clock box and hero card share the top rows, the featured card
     * and a preview card sit over parts of that grid, status and quick-action cards fill the third
     * row, and the hero card gets initial focus. apps must already be ordered by recent use, since
     * the first entry becomes the hero and the next four become tiles.
     */
    private fun buildBento(apps: List<AppInfo3>) {
        val ctx = state.requireContext()
        val pm = ctx.packageManager
        val clockBox = state.makePanel(20, false)
        clockBox.orientation = LinearLayout.VERTICAL
        clockBox.setPadding(state.dp(20), state.dp(20), state.dp(20), state.dp(20))
        val clock = TextClock(ctx)
        val timeFormat =
            if (HomeSettings.getBooleanSetting(ctx, "clock_24h")) "HH:mm" else "h:mm"
        clock.format24Hour = timeFormat
        clock.format12Hour = timeFormat
        clock.textSize = 57f
        val fontContext = state.requireContext()
        // The font is loaded once and kept in FontCache; if loading throws, Typeface.DEFAULT is
        // cached instead, so later builds do not retry the load.
        var regularFont = FontCache.regular
        if (regularFont == null) {
            regularFont = runCatching {
                FontLoader.load(fontContext.applicationContext, R.font.be_vietnam_pro_regular)
            }.getOrNull() ?: Typeface.DEFAULT
            FontCache.regular = regularFont
        }
        clock.typeface = regularFont
        clock.setTextColor(state.primaryTextColor())
        clockBox.addView(clock)
        // A zero-height view with weight 1 takes up the spare vertical space, pushing the date,
        // weekday and account lines to the bottom of the box.
        clockBox.addView(View(ctx), LinearLayout.LayoutParams(1, 0, 1f))
        val dateLabel = TextView(ctx)
        dateLabel.text = HomeSettings.formatCurrentDate()
        dateLabel.textSize = 16f
        dateLabel.setTextColor(state.secondaryTextColor())
        clockBox.addView(dateLabel)
        val dayLabel = TextView(ctx)
        dayLabel.text = HomeSettings.formatWeekdayDate(TSAppTV.instance, System.currentTimeMillis())
        dayLabel.textSize = 14f
        dayLabel.setTextColor(state.theme.accent)
        clockBox.addView(dayLabel)
        // A TS account takes precedence: the Google email is read only when ts_email is absent,
        // and with neither present acct is null and no account line is added.
        val prefs = ctx.applicationContext.getSharedPreferences("ts_account", 0)
        val tsEmail = prefs.getString("ts_email", null)
        val acct = if (tsEmail != null) {
            val name = prefs.getString("ts_name", null)
            val plan = prefs.getString("ts_plan", null)
            AccountInfo2(tsEmail, name, ProviderType.TS, plan)
        } else {
            val googleEmail = prefs.getString("google_email", null)
            if (googleEmail != null) AccountInfo2(googleEmail, null, ProviderType.GOOGLE, null) else null
        }
        if (acct != null) {
            val accountLabel = TextView(ctx)
            accountLabel.text =
                state.getString(R.string.home_account_chip, acct.displayLabel())
            accountLabel.textSize = 14f
            accountLabel.setTextColor(state.secondaryTextColor())
            accountLabel.setPadding(0, state.dp(8), 0, 0)
            clockBox.addView(accountLabel)
        }
        // The clock box and the hero card below are placed with the same 2-by-2 span; their first
        // two grid arguments differ only in the first value, 0 against 2.
        state.placeCard(clockBox, 0, 0, 2, 2, 1.05f)
        val recentApp = apps.firstOrNull()
        val heroCard = state.makePanel(20, true)
        heroCard.orientation = LinearLayout.VERTICAL
        heroCard.clipToOutline = true
        val hero = ImageView(ctx)
        hero.scaleType = ImageView.ScaleType.CENTER_CROP
        val theme = state.theme
        // A blended colour fills the image area until the icon coroutine below draws into it, and
        // also when there is no recent app at all.
        hero.setBackgroundColor(DockHomeFragment.blendColor(theme.backgroundStart, theme.text))
        val heroImage = hero
        heroCard.addView(
            heroImage,
            LinearLayout.LayoutParams(-1, state.dp(155))
        )
        val heroText = LinearLayout(ctx)
        heroText.orientation = LinearLayout.VERTICAL
        heroText.setPadding(state.dp(16), state.dp(12), state.dp(16), state.dp(12))
        val appName = TextView(ctx)
        // With an empty app list the hero shows the no-recent-app label, and the detail line falls
        // back to the open-app hint.
        appName.text = recentApp?.label ?: state.getString(R.string.home_concept_no_recent_app)
        appName.textSize = 22f
        appName.setTextColor(state.primaryTextColor())
        appName.maxLines = 1
        appName.ellipsize = TextUtils.TruncateAt.END
        heroText.addView(appName)
        val detail = TextView(ctx)
        detail.text = if (recentApp != null) {
            val usedAt = AppHelper.getLastUsedTime(ctx, recentApp.packageName)
            // A last-used time of zero or less counts as unknown and shows the generic recently
            // label instead of a computed age.
            val reopenText = if (usedAt <= 0L) {
                state.getString(R.string.home_ago_recently)
            } else {
                // Integer division floors the age; for example, a last use 3 hours and 20 minutes
                // ago gives 200 minutes, which falls in the hours branch and formats 200 / 60 = 3
                // hours.
                val minutes = ((System.currentTimeMillis() - usedAt) / 60000).toInt()
                when {
                    minutes < 1 -> state.getString(R.string.home_ago_just_now)
                    minutes < 60 -> state.resources
                        .getQuantityString(R.plurals.home_ago_minutes, minutes, minutes)

                    minutes < 1440 -> state.resources
                        .getQuantityString(R.plurals.home_ago_hours, minutes / 60, minutes / 60)

                    else -> state.resources
                        .getQuantityString(R.plurals.home_ago_days, minutes / 1440, minutes / 1440)
                }
            }
            // If formatLabel returns null the open-app hint is shown instead.
            state.getString(
                R.string.home_concept_reopen_ago,
                reopenText
            )
                ?: state.getString(R.string.home_concept_open_app_hint)
        } else {
            state.getString(R.string.home_concept_open_app_hint)
        }
        detail.textSize = 14f
        detail.setTextColor(state.secondaryTextColor())
        detail.maxLines = 1
        detail.ellipsize = TextUtils.TruncateAt.END
        heroText.addView(detail)
        heroCard.addView(heroText)
        // The click handler and icon load are attached only when a recent app exists, so an empty
        // hero card does nothing when clicked.
        if (recentApp != null) {
            state.lifecycleScope.launch { ImageLoader.loadHeroIcon(heroImage, pm, recentApp) }
            heroCard.setOnClickListener { AppHelper.launch(it.context, recentApp) }
        }
        // The featured card below uses the same first grid argument and half the row span of the
        // hero card, so it covers the lower half of the hero's cell.
        state.placeCard(heroCard, 2, 0, 2, 2, 1.05f)
        val featuredCard = ChannelCardView(
            ctx,
            state.dp(276),
            state.dp(140),
            state.dp(20).toFloat(),
            state.theme.backgroundStart,
            state.theme.accent,
            false
        )
        // The card is made focusable so it can receive D-pad focus and the MENU key handled below.
        featuredCard.isFocusable = true
        featuredCard.isClickable = true
        featuredCard.isLongClickable = true
        // Stays hidden until the featured content has been loaded
        featuredCard.visibility = View.GONE
        state.placeCard(featuredCard, 2, 1, 2, 1, 1.05f)
        featuredCard.setOnClickListener { featuredCard.open() }
        val showOptions = { state.showFeaturedOptions(featuredCard) }
        featuredCard.setOnLongClickListener {
            showOptions()
            true
        }
        // Only the key-up of MENU opens the options, so one press opens them once; every other key
        // returns false and keeps its default handling, including D-pad focus moves.
        val onMenuKey = { keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_UP) {
                showOptions()
                true
            } else {
                false
            }
        }
        featuredCard.setOnKeyListener { _, keyCode, event -> onMenuKey(keyCode, event) }
        val glide = Glide.with(ctx.applicationContext)
        val scope = state.viewLifecycleOwner
        val options = RowOptions(0, 0, 1, null, 1, 0.0f, 1045207)
        // The updater is given the hero card and its image, text block and labels along with the
        // featured card and the Glide request manager.
        val updater = FeaturedUpdater(
            featuredCard,
            glide,
            state,
            heroCard,
            heroImage,
            heroText,
            appName,
            detail
        )
        val focusTarget: View = heroCard
        // The returned binding becomes the pending task, so the next invoke cancels it before the
        // views it writes to are removed.
        state.rowBinding = ChannelHelper.bindRowPresenter(featuredCard, scope, options, updater)
        // Tiles of the lower row sit under the preview card
        val coveredTiles = ArrayList<View>()
        // The recent app shown in the hero is skipped, and at most four more apps become tiles;
        // with fewer apps only those tiles are placed.
        apps.drop(1).take(4).forEachIndexed { index, app ->
            val tile = state.makePanel(16, true)
            tile.orientation = LinearLayout.VERTICAL
            tile.gravity = Gravity.CENTER_HORIZONTAL
            tile.setPadding(state.dp(8), state.dp(24), state.dp(8), state.dp(8))
            val icon = ImageView(ctx)
            tile.addView(icon, LinearLayout.LayoutParams(state.dp(56), state.dp(56)))
            val name = TextView(ctx)
            name.text = app.label
            name.textSize = 14f
            name.setTextColor(state.primaryTextColor())
            name.maxLines = 1
            name.ellipsize = TextUtils.TruncateAt.END
            name.gravity = Gravity.CENTER
            name.setPadding(0, state.dp(10), 0, 0)
            tile.addView(name, LinearLayout.LayoutParams(-1, -2))
            state.lifecycleScope.launch { ImageLoader.loadAppIcon(icon, pm, app) }
            tile.setOnClickListener { AppHelper.launch(it.context, app) }
            // Index 0 to 3 map to grid positions (4,0), (5,0), (4,1) and (5,1) using column index
            // % 2 + 4 and row index / 2.
            state.placeCard(tile, index % 2 + 4, index / 2, 1, 1, 1.08f)
            // Tiles at index 2 and 3 form the second row, which is the area the preview card is
            // added over.
            if (index >= 2) {
                coveredTiles.add(tile)
            }
        }
        val preview = FocusableView(20f, 4, ctx)
        // The preview is added at the grid coordinates of column 4, row 1, the same spot as the
        // covered tiles.
        state.addToRoot(preview, state.columnOffsets[4], state.rowOffsets[1], 276, 140)
        // The covered tiles are hidden only once the preview reports available content; until
        // then, or if it never does, they remain.
        preview.setOnAvailable(Mapper { coveredTiles.forEach { it.visibility = View.GONE } })
        preview.loadItems(state.viewLifecycleOwner)
        // The status card is first built from the cached check so it appears at once, then rebuilt
        // in a coroutine; the var is reassigned with whatever view refreshStatusCard returns.
        val cachedStatus = AppGridLoader.lastUpdated(ctx, 1800000L)
        var statusCard: LinearLayout = state.weatherCard(ctx, cachedStatus)
        state.placeCard(statusCard, 0, 2, 2, 1, 1.05f)
        state.lifecycleScope.launch {
            statusCard = state.refreshStatusCard(ctx, cachedStatus, statusCard)
        }
        // Each entry pairs its three display strings with the click action; the last one shows the
        // total number of loaded apps as its subtitle.
        val quickActions = listOf(
            Pair(
                Triple(
                    "\uD83C\uDFA4",
                    "TS Assistant",
                    state.getString(R.string.home_quick_assistant_sub)
                ),
                { view: View -> HomeActions.openAssistant(view.context) }
            ),
            Pair(
                Triple(
                    "\u2605",
                    state.getString(R.string.home_your_apps),
                    state.getString(R.string.home_quick_your_apps_sub)
                ),
                { view: View -> HomeActions.openFavorites(view.context) }
            ),
            Pair(
                Triple(
                    "\uD83C\uDFA8",
                    state.getString(R.string.home_quick_look),
                    state.getString(R.string.home_quick_look_sub)
                ),
                { view: View -> HomeActions.openAppearance(view.context) }
            ),
            Pair(
                Triple(
                    "\u25A6",
                    state.getString(R.string.home_quick_all),
                    state.resources
                        .getQuantityString(R.plurals.home_app_count, apps.size, apps.size)
                ),
                { _: View -> DockHomeFragment.openAllApps(state.requireContext()) }
            )
        )
        // The four actions fill row 2 at columns 2 to 5 via index + 2, beside the 2-column status
        // card in columns 0 and 1.
        quickActions.forEachIndexed { index, (texts, action) ->
            state.placeCard(
                state.infoCard(
                    texts.first,
                    texts.second,
                    texts.third,
                    false,
                    Mapper { action(it as View) }
                ),
                index + 2, 2, 1, 1, 1.08f
            )
        }
        val allAppsHint = TextView(ctx)
        allAppsHint.text = "\u25BE " + state.getString(R.string.home_all_apps)
        allAppsHint.textSize = 12f
        allAppsHint.setTextColor(state.tertiaryTextColor())
        allAppsHint.gravity = Gravity.CENTER
        allAppsHint.includeFontPadding = false
        // This hint is placed at absolute coordinates across the full 960-unit width, outside the
        // card grid.
        state.addToRoot(allAppsHint, 0, 494, 960, -2)
        // Focus is requested last, after every card is attached to the root.
        focusTarget.requestFocus()
    }

    /**
     * Lays out the tabbed mode: an assistant button and a segmented tab strip on the left, cast,
     * search, clock and account controls on the right, and a page container below that shows one
     * page per tab, starting at page 0.
     */
    private fun buildTabs() {
        val ctx = state.requireContext()
        val assistantBtn = FrameLayout(ctx)
        assistantBtn.isFocusable = true
        assistantBtn.isClickable = true
        // A very large corner radius rounds the button into a pill or circle whatever its size.
        assistantBtn.background = state.buildPanelBackground(1e4f, GlassStyle.BUTTON)
        val assistantIcon = ImageView(ctx)
        assistantIcon.setImageResource(R.drawable.ic_ts_assistant)
        assistantBtn.addView(
            assistantIcon,
            FrameLayout.LayoutParams(-1, -1)
        )
        assistantBtn.setOnClickListener { HomeActions.openAssistant(it.context) }
        FocusScaler.applyWithDefaults(assistantBtn, 20.0f, 0, 0.0f, false, false, 108)
        // The tag marks this view as the anchor named "mic"; the default header marks its
        // assistant button the same way.
        assistantBtn.setTag(R.id.ts_coach_anchor, "mic")
        state.addToRoot(assistantBtn, 48, 27, 40, 40)
        val segmented = LinearLayout(ctx)
        segmented.setPadding(state.dp(4), state.dp(4), state.dp(4), state.dp(4))
        segmented.background = state.buildPanelBackground(state.dp(20).toFloat(), GlassStyle.PANEL)
        val tabTitles = listOf(
            state.getString(R.string.home_tab_home),
            state.getString(R.string.home_tab_apps),
            state.getString(R.string.home_tab_games)
        )
        // The shared tab list is cleared before refilling so that position i in it always matches
        // tab i and the index its listeners pass on.
        val tabViews = state.tabViews
        tabViews.clear()
        // One holder is shared by every tab's focus listener: each focus change cancels the
        // switch it holds and may store a new one.
        val pendingTabSwitch = Callback6()
        for (i in tabTitles.indices) {
            val tab = TextView(ctx)
            tab.text = tabTitles[i]
            tab.textSize = 14f
            // Like the clock font in the bento layout, the medium font is loaded once per process;
            // a failed load caches Typeface.DEFAULT.
            val fontContext = state.requireContext()
            var mediumFont = FontCache.medium
            if (mediumFont == null) {
                mediumFont = runCatching {
                    FontLoader.load(fontContext.applicationContext, R.font.be_vietnam_pro_medium)
                }.getOrNull() ?: Typeface.DEFAULT
                FontCache.medium = mediumFont
            }
            tab.typeface = mediumFont
            tab.gravity = Gravity.CENTER
            tab.isFocusable = true
            tab.isClickable = true
            tab.setPadding(state.dp(16), 0, state.dp(16), 0)
            tab.onFocusChangeListener = FocusDelayListener(pendingTabSwitch, i, state, tab)
            // Clicking a tab selects its page directly, while a focus change goes through
            // FocusDelayListener with the pending switch.
            tab.setOnClickListener { state.showPage(i, false, false) }
            tab.setOnKeyListener(
                DpadKeyListener(state, 0)
            )
            tabViews.add(tab)
            segmented.addView(tab, LinearLayout.LayoutParams(-2, state.dp(32)))
        }
        state.addToRoot(segmented, 100, 27, -2, 40)
        val controls = LinearLayout(ctx)
        controls.gravity = Gravity.CENTER_VERTICAL
        controls.clipChildren = false
        controls.clipToPadding = false
        val castButton = CastButton.create(
            ctx,
            ActionStyle(32, state.scrimColor(), state.primaryTextColor())
        )
        controls.addView(
            castButton,
            LinearLayout.LayoutParams(-2, -2).also { it.marginEnd = state.dp(10) }
        )
        val searchButton =
            SearchButton.create(ctx, ActionStyle(32, state.scrimColor(), state.primaryTextColor()))
        controls.addView(
            searchButton,
            LinearLayout.LayoutParams(-2, -2).also { it.marginEnd = state.dp(14) }
        )
        val clock2 = TextClock(ctx)
        // Unlike the other clocks, the 12-hour pattern here includes the AM/PM marker.
        val pattern =
            if (HomeSettings.getBooleanSetting(ctx, "clock_24h")) "HH:mm" else "h:mm a"
        clock2.format24Hour = pattern
        clock2.format12Hour = pattern
        clock2.textSize = 22f
        clock2.setTextColor(state.primaryTextColor())
        controls.addView(clock2)
        val accountBtn = TextView(ctx)
        val prefs = ctx.applicationContext.getSharedPreferences("ts_account", 0)
        val tsEmail = prefs.getString("ts_email", null)
        // The account is resolved as in the bento layout: TS email first, then the Google email,
        // otherwise null, which shows "+" in place of initials.
        val acct = if (tsEmail != null) {
            val name = prefs.getString("ts_name", null)
            val plan = prefs.getString("ts_plan", null)
            AccountInfo2(tsEmail, name, ProviderType.TS, plan)
        } else {
            val googleEmail = prefs.getString("google_email", null)
            if (googleEmail != null) AccountInfo2(googleEmail, null, ProviderType.GOOGLE, null) else null
        }
        accountBtn.text = acct?.initial() ?: "+"
        accountBtn.gravity = Gravity.CENTER
        accountBtn.textSize = 14f
        accountBtn.setTextColor(state.contrastTextColor())
        accountBtn.isFocusable = true
        accountBtn.isClickable = true
        accountBtn.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(this@HomeScreenBuilder.state.theme.accent)
        }
        accountBtn.setOnClickListener { HomeActions.openAccount(it.context) }
        FocusScaler.applyWithDefaults(accountBtn, 16.0f, 0, 0.0f, false, false, 108)
        controls.addView(
            accountBtn,
            LinearLayout.LayoutParams(state.dp(32), state.dp(32)).also {
                it.marginStart = state.dp(16)
            }
        )
        // The controls are given a fixed 250-wide box at the right, and their gravity is changed
        // to END so the children line up against the right edge of that box.
        state.addToRoot(controls, 662, 31, 250, 32)
        controls.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val page = KeyDispatchFrameLayout(ctx, state, 1)
        page.clipChildren = false
        page.clipToPadding = false
        // The page container is registered on the state before showPage is called, so the first
        // page has a host to be shown in.
        state.contentHost = page
        state.addToRoot(page, 0, 75, 960, 465)
        // Tab colours are applied after all tab views exist in state.tabViews.
        DockHomeFragment.updateTabStyles(state)
        state.showPage(0, true, true)
    }

    /**
     * Builds the default dashboard and records its views in state.cardViews in order: header,
     * clock, date line, highlights row, preview, then the optional indicator and the dock row.
     */
    private fun buildDefault() {
        val ctx = state.requireContext()
        val rows = state.cardViews
        rows.clear()
        val header = buildDefaultHeader(state.requireContext())
        rows.add(header)
        val clock = buildClock(ctx)
        val dateText = buildDateLabel(ctx)
        rows.add(clock)
        rows.add(dateText)
        // The highlights row needs the clock and date views, so it must be built after them.
        val highlightsRow = buildHighlightsRow(ctx, clock, dateText)
        rows.add(highlightsRow)
        val recentRow = buildRecentRow(ctx)
        rows.add(recentRow)
        val rowViews = ArrayList<View>()
        // rowViews is filled with the dock tiles in order and then handed to attachModeRows, which
        // focuses the first one.
        val launchRow = buildLaunchRow(ctx, rowViews)
        attachModeRows(launchRow, rowViews)
    }

    /**
     * Builds the assistant, settings and account buttons in a horizontal row, each wrapped to 40
     * by 40 with a 12 gap between them, and places the row at the top right.
     */
    private fun buildDefaultHeader(ctx: Context): View {
        val header = LinearLayout(ctx)
        header.gravity = Gravity.CENTER_VERTICAL
        val assistantButton = ImageView(ctx)
        assistantButton.setImageResource(R.drawable.ic_ts_assistant)
        val settingsButton = ImageView(ctx)
        settingsButton.setImageResource(R.drawable.ic_ts_home_settings)
        settingsButton.setColorFilter(state.primaryTextColor())
        settingsButton.setPadding(
            state.dp(10),
            state.dp(10),
            state.dp(10),
            state.dp(10)
        )
        val prefs = ctx.applicationContext.getSharedPreferences("ts_account", 0)
        val tsEmail = prefs.getString("ts_email", null)
        // The account is resolved as in the other layouts; without a TS or Google email the
        // account button shows "+".
        val acct = if (tsEmail != null) {
            val name = prefs.getString("ts_name", null)
            val plan = prefs.getString("ts_plan", null)
            AccountInfo2(tsEmail, name, ProviderType.TS, plan)
        } else {
            val googleEmail = prefs.getString("google_email", null)
            if (googleEmail != null) AccountInfo2(googleEmail, null, ProviderType.GOOGLE, null) else null
        }
        val accountButton = TextView(ctx)
        accountButton.text = acct?.initial() ?: "+"
        accountButton.gravity = Gravity.CENTER
        accountButton.textSize = 14f
        accountButton.setTextColor(state.contrastTextColor())
        accountButton.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(this@HomeScreenBuilder.state.theme.accent)
        }
        val assistantWrap = DockHomeFragment.buildPillButton(
            ctx,
            state,
            assistantButton
        ) { view -> HomeActions.openAssistant((view as View).context) }
        // The anchor tags "mic" and "settings" are set on the wrapping views, not on the inner
        // images.
        assistantWrap.setTag(R.id.ts_coach_anchor, "mic")
        header.addView(
            assistantWrap,
            LinearLayout.LayoutParams(state.dp(40), state.dp(40))
        )
        val settingsWrap = DockHomeFragment.buildPillButton(
            ctx,
            state,
            settingsButton
        ) { view -> HomeActions.openSettings((view as View).context) }
        settingsWrap.setTag(R.id.ts_coach_anchor, "settings")
        header.addView(
            settingsWrap,
            LinearLayout.LayoutParams(state.dp(40), state.dp(40)).also {
                it.marginStart = state.dp(12)
            }
        )
        val accountWrap = DockHomeFragment.buildPillButton(ctx, state, accountButton) { view ->
            HomeActions.openAccount((view as View).context)
        }
        header.addView(
            accountWrap,
            LinearLayout.LayoutParams(state.dp(40), state.dp(40)).also {
                it.marginStart = state.dp(12)
            }
        )
        state.addToRoot(header, 768, 27, -2, 40)
        return header
    }

    /**
     * Adds the large clock at a fixed position; it shares the cached regular font and the no-AM/PM
     * pattern rule with the bento clock.
     */
    private fun buildClock(ctx: Context): View {
        val clock = TextClock(ctx)
        val timeFormat =
            if (HomeSettings.getBooleanSetting(ctx, "clock_24h")) "HH:mm" else "h:mm"
        clock.format24Hour = timeFormat
        clock.format12Hour = timeFormat
        clock.textSize = 96f
        val fontContext = state.requireContext()
        var regularFont = FontCache.regular
        if (regularFont == null) {
            regularFont = runCatching {
                FontLoader.load(fontContext.applicationContext, R.font.be_vietnam_pro_regular)
            }.getOrNull() ?: Typeface.DEFAULT
            FontCache.regular = regularFont
        }
        clock.typeface = regularFont
        clock.letterSpacing = -0.02f
        clock.setTextColor(state.primaryTextColor())
        clock.setShadowLayer(16f, 0f, 2f, 0x66000000)
        state.addToRoot(clock, 48, 170, -2, -2)
        return clock
    }

    private fun buildDateLabel(ctx: Context): View {
        val dateText = TextView(ctx)
        // The date line is first built from the cached check and then handed to WeatherLoader,
        // which runs in the fragment's lifecycle scope.
        val dismissed = AppGridLoader.lastUpdated(ctx, 1800000L)
        dateText.text = DockHomeFragment.buildDateLine(ctx, dismissed)
        dateText.textSize = 18f
        dateText.setTextColor(state.secondaryTextColor())
        dateText.setShadowLayer(8f, 0f, 1f, -0x67000000)
        state.addToRoot(dateText, 52, 318, -2, -2)
        state.lifecycleScope.launch {
            bindWeatherText(ctx, dateText)
        }
        return dateText
    }

    /**
     * Places the two-card highlights row between the clock and the dock and starts its content
     * request.
     */
    private fun buildHighlightsRow(ctx: Context, clock: View, dateText: View): CardRowLayout {
        val cardRow = CardRowLayout(ctx, 2, 256, 72)
        val row = cardRow
        state.addToRoot(row, 48, 300, -2, 72)
        cardRow.onCardFocused = { state.revealCards() }
        // Each change of the row rebinds the TimeTicker to the clock and date views passed in.
        cardRow.onChanged = Task3 { TimeTicker.bind(clock, dateText) }
        // The request becomes the pending task, so the next invoke cancels it before the row is
        // removed.
        state.rowBinding = CardRowLayout.buildRequest(cardRow, state.viewLifecycleOwner)
        return cardRow
    }

    private fun buildRecentRow(ctx: Context): View {
        val preview = FocusableView(0f, 6, ctx)
        val card = preview
        state.addToRoot(card, 592, 150, 320, 180)
        preview.loadItems(state.viewLifecycleOwner)
        return preview
    }

    /**
     * Builds the dock: the ordered apps followed by one "ALL" tile, sized so the whole row fits
     * within 852 units, centred horizontally and ending at y 489, with a floating label placed
     * above it.
     */
    private fun buildLaunchRow(ctx: Context, rowViews: ArrayList<View>): View {
        val rawApps = state.items
        val tabMode = ChannelHelper.getDockMode(ctx)
        val overrideCount = ChannelHelper.getAutoDockCount(ctx)
        val pinned = ChannelHelper.getFixedApps(ctx)
        // The order comes from the dock mode, an automatic count and the fixed apps, using each
        // item itself as its key.
        val list = ChannelHelper.orderDockItems(
            rawApps,
            { it },
            tabMode,
            overrideCount,
            pinned
        )
        // One extra slot is counted for the trailing ALL tile, so an empty list still produces a
        // one-tile dock.
        val appCount = list.size
        val visibleCount = appCount + 1
        val gap = 20
        val maxVisible = ListUtils.iconLimit(ctx, 56)
        val totalGap = gap * appCount
        // For example, 5 apps give totalGap 100 and (852 - 100) / 6 = 125, so the size is 125
        // unless iconLimit returns less; blockHeight is then 145 and containerWidth is 100 + 6 *
        // 125 + 48 = 898.
        val itemSize = min(maxVisible, (852 - totalGap) / visibleCount)
        val blockHeight = itemSize + gap
        // The 48 covers the container's padding of 24 on each side, and totalGap covers the n
        // margins between n + 1 tiles.
        val containerWidth = totalGap + (visibleCount * itemSize + 48)
        val container = LinearLayout(ctx)
        container.gravity = Gravity.CENTER_VERTICAL
        container.setPadding(state.dp(24), 0, state.dp(24), 0)
        container.clipChildren = false
        container.clipToPadding = false
        container.background =
            state.buildPanelBackground(state.dp(blockHeight / 2).toFloat(), GlassStyle.PANEL)
        val hint = TextView(ctx)
        hint.textSize = 14f
        hint.setTextColor(-0xf4efe0)
        hint.setPadding(state.dp(12), state.dp(4), state.dp(12), state.dp(4))
        hint.background = GradientDrawable().apply {
            cornerRadius = this@HomeScreenBuilder.state.dp(14).toFloat()
            setColor(-0x1)
        }
        // The label starts fully transparent; the focus and key listeners receive it together with
        // each tile's label.
        hint.alpha = 0.0f
        val pm = ctx.packageManager
        // One mutable copy of the ordered list is shared by every tile's menu and key handler.
        val items = ArrayList(list)
        // The trailing "ALL" entry opens the full app list
        val orderedItems: List<Any> = list.map { it as Any } + "ALL"
        for (item in orderedItems) {
            // The trailing string yields null here, which selects the ALL branch below.
            val data = item as? AppInfo3
            val iconView = ImageView(ctx)
            iconView.isFocusable = true
            iconView.isClickable = true
            iconView.isLongClickable = true
            iconView.scaleType = ImageView.ScaleType.FIT_CENTER
            iconView.setPadding(
                state.dp(6),
                state.dp(6),
                state.dp(6),
                state.dp(6)
            )
            val iconBackground = GradientDrawable()
            // A missing or unknown shape name makes valueOf throw, which runCatching turns into
            // ROUNDED; the preference is read again for every tile.
            val shape = runCatching {
                val shapeName = ctx.applicationContext
                    .getSharedPreferences("ts_home_settings", 0)
                    .getString("icon_shape", "ROUNDED")
                IconShape.valueOf(shapeName!!)
            }.getOrElse { IconShape.ROUNDED }
            iconBackground.cornerRadius =
                state.dp(shape.clampedCornerRadius(itemSize.toFloat()).toInt()).toFloat()
            iconBackground.setColor(0x26FFFFFF)
            iconView.background = iconBackground
            if (data != null) {
                state.lifecycleScope.launch { ImageLoader.loadTileIcon(iconView, pm, data) }
                iconView.setOnClickListener { AppHelper.launch(it.context, data) }
            } else {
                iconView.setImageResource(R.drawable.ic_ts_edit_rows)
                iconView.setColorFilter(-0x1)
                iconView.setPadding(
                    state.dp(16),
                    state.dp(16),
                    state.dp(16),
                    state.dp(16)
                )
                iconView.setOnClickListener {
                    DockHomeFragment.openAllApps(state.requireContext())
                }
            }
            // The ALL tile takes the all-apps string as its label.
            val cachedLabel = data?.label ?: state.getString(R.string.home_all_apps)
            // The background is captured once so the menu and key handler receive the same
            // drawable the tile had when built.
            val menuBg = iconView.background
            iconView.setOnLongClickListener {
                DockHomeFragment.showDockItemMenu(
                    itemSize,
                    ctx,
                    menuBg,
                    iconView,
                    hint,
                    item,
                    cachedLabel,
                    items,
                    state
                )
                true
            }
            iconView.onFocusChangeListener = FocusHandler(
                state,
                rowViews,
                hint,
                cachedLabel,
                2
            )
            val keyHandler = TileKeyListener(
                state,
                ctx,
                hint,
                container,
                item,
                items,
                rowViews,
                iconView,
                cachedLabel,
                itemSize,
                menuBg
            )
            iconView.setOnKeyListener(keyHandler)
            // Adding the tile to rowViews before building its layout params is what leaves the
            // first tile without a leading margin: size is 1 for it and greater afterwards.
            rowViews.add(iconView)
            val size = itemSize
            container.addView(
                iconView,
                LinearLayout.LayoutParams(state.dp(size), state.dp(size)).also { params ->
                    if (rowViews.size > 1) {
                        params.marginStart = state.dp(gap)
                    }
                }
            )
        }
        // The moving item and visible flag on the state are reset after every rebuild of the dock.
        state.pendingTask = null
        state.visible = false
        // With the example above, containerX is (960 - 898) / 2 = 31 and containerY is 489 - 145 =
        // 344, so the dock's bottom edge always sits at 489.
        val containerX = (960 - containerWidth) / 2
        val containerY = 489 - blockHeight
        state.addToRoot(container, containerX, containerY, containerWidth, blockHeight)
        // The label is placed 36 above the dock's top edge; with blockHeight 145 that is y 308.
        state.addToRoot(hint, 0, 453 - blockHeight, -2, 28)
        // The down-arrow indicator is shown only when the down key is set to open all apps; it is
        // added to dashboardViews before the dock row itself.
        if (ChannelHelper.downOpensAllApps(ctx)) {
            val indicator = TextView(ctx)
            indicator.text = "\u25BE"
            indicator.textSize = 22f
            indicator.gravity = Gravity.CENTER
            indicator.setTextColor(state.tertiaryTextColor())
            state.addToRoot(indicator, 0, 491, 960, 26)
            state.cardViews.add(indicator)
        }
        return container
    }

    private fun attachModeRows(
        launchRow: View,
        rowViews: List<View>
    ) {
        // The dock is appended last, after the header, clock, date, highlights, preview and
        // optional indicator.
        state.cardViews.add(launchRow)
        val firstApp = rowViews.firstOrNull()
        // Focus goes to the first dock tile, which is the ALL tile when no apps were ordered.
        firstApp?.requestFocus()
        state.revealCards()
    }
}
