/*
 * Builds one of the launcher's home screens inside a KidsHomeFragment and wires its focus, click
 * and key handling. The installed-app list and the config are loaded on Dispatchers.IO, then the
 * previous screen is torn down and the screen for the target is built. MODES shows a greeting, a
 * clock bar, coloured mode cards and a quick-access row. POSTERS shows a hero info panel, an app
 * carousel, channel rows and an app tile strip. Any other target hands config-filtered apps to
 * buildKidsScreen. The view work resumes on the caller's dispatcher after each withContext, so the
 * caller must be on the main thread, and each build rewrites the fragment's shared view lists and
 * its focusTarget.
 */
package app.core

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

/**
 * Composes and attaches the selected launcher screen into the fragment root.
 */
suspend fun buildHomeScreen(h: KidsHomeFragment, context: Context, target: DesktopScreenId) {
    // The raw list is kept separately from cardsSource because the fallback branch at the end
    // filters this unordered list, not the recency-ordered one.
    val fullList = withContext(Dispatchers.IO) { AppHelper.getLaunchableApps(context) }
    // Both MODES and POSTERS read cardsSource, so it is assigned before the branch is chosen;
    // every element is later cast to AppInfo3, so the list must contain only that type.
    h.cardsSource = AppHelper.orderByRecent(context, fullList)

    // The config is used by the fallback branch as a set of package names (the "in config" test)
    // and is also handed to AppCategoryCollector.
    val config = withContext(Dispatchers.IO) { ConfigLoader(context, null).apply(this, null) as Set<*> }

    // The mode categories are collected only when MODES is the target; other targets get an empty
    // list and skip that IO work.
    val modeItems: List<CategoryBucket> = if (target == DesktopScreenId.MODES) {
        withContext(Dispatchers.IO) { AppCategoryCollector(h, context, config, null).apply(this, null) as List<CategoryBucket> }
    } else emptyList()

    // The old screen's task is cancelled and focusTarget dropped before its views are removed.
    // MODES and POSTERS each store a new binding here, while the fallback branch leaves it null.
    h.focusTarget?.detachTask?.invoke()
    h.focusTarget = null
    h.rootLayout.removeAllViews()
    // Cleared together with the views, so an action queued for the old screen is not kept across
    // the rebuild.
    h.pendingFocusAction = null
    when (target) {
        DesktopScreenId.MODES -> {
            val hCtx = h.requireContext()
            h.rowSections = modeItems
            // The card loop below appends to these lists in index order, so they must start empty.
            // The card at index i then matches rowHeaders[i], rowContainers[i] and the idx passed
            // to its listeners. selectedRow is reset to -1 until selectRow runs at the end.
            h.rowViews.clear()
            h.rowHeaders.clear()
            h.rowContainers.clear()
            h.expandedRows.clear()
            h.tileViews.clear()
            h.rowFocusables.clear()
            h.selectedRow = -1
            h.bottomContainer = null

            // Clipping is turned off here and on the rows below, so children enlarged by
            // FocusScaler can draw past their parent's bounds.
            val topSection = android.widget.FrameLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
            }
            h.topContainer = topSection
            h.rootLayout.addView(
                topSection,
                android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            // The greeting uses the device's local hour. For example, 10 gives morning, 11 to 17
            // give afternoon, and 18 or later give evening.
            val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            val greeting = h.getString(
                when {
                    hour < 11 -> R.string.home_greeting_morning
                    hour < 18 -> R.string.home_greeting_afternoon
                    else -> R.string.home_greeting_evening
                }
            )
            // A stored TS email takes priority and brings its name and plan. Without it, a Google
            // email gives an account with no name or plan. With neither, the result is null and
            // the greeting stays generic.
            val accountInfo = run {
                val ctx = hCtx.applicationContext
                val prefs = ctx.getSharedPreferences("ts_account", Context.MODE_PRIVATE)
                val email = prefs.getString("ts_email", null)
                if (email != null) {
                    AccountInfo2(
                        email = email,
                        displayName = prefs.getString("ts_name", null),
                        source = ProviderType.TS,
                        plan = prefs.getString("ts_plan", null)
                    )
                } else {
                    val gEmail = prefs.getString("google_email", null)
                    if (gEmail != null) AccountInfo2(email = gEmail, displayName = null, source = ProviderType.GOOGLE, plan = null) else null
                }
            }
            // With an account, the time-of-day greeting and the account's displayLabel are
            // combined through the home_greeting_with_name format. Otherwise the bare greeting is
            // shown.
            val greetingText = accountInfo?.let { a -> h.getString(R.string.home_greeting_with_name, greeting, a.displayLabel()) } ?: greeting
            val greetingView = TextView(hCtx).apply {
                text = greetingText
                textSize = 24f
                setTextColor(h.textColor)
                maxLines = 1
                ellipsize = android.text.TextUtils.TruncateAt.END
                setShadowLayer(8f, 0f, 1f, 0x66000000)
            }
            h.addToLayout(topSection, greetingView, 48, 23, 600, ViewGroup.LayoutParams.WRAP_CONTENT)

            val subtitleView = TextView(hCtx).apply {
                text = h.getString(R.string.home_modes_subtitle)
                textSize = 14f
                setTextColor(h.secondaryTextColor)
            }
            h.addToLayout(topSection, subtitleView, 48, 59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The bar holds, from start to end, the clock, the settings frame and the account
            // button, and it is aligned to the end so they gather on the right.
            val topBar = LinearLayout(hCtx).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
            }
            // The same pattern is written to both format24Hour and format12Hour. TextClock picks
            // one of them from the system 24-hour setting, so this way the launcher's own
            // clock_24h setting decides the format either way.
            val clock = TextClock(hCtx).apply {
                val use24h = HomeSettings.getBooleanSetting(hCtx, "clock_24h")
                val format = if (use24h) "HH:mm" else "h:mm a"
                format24Hour = format
                format12Hour = format
                textSize = 22f
                setTextColor(h.textColor)
            }
            topBar.addView(clock)
            val settingsBtn = android.widget.ImageView(hCtx).apply {
                setImageResource(R.drawable.ic_ts_home_settings)
                setColorFilter(h.textColor)
                setPadding(h.dp(10), h.dp(10), h.dp(10), h.dp(10))
            }
            // The settings icon is wrapped by buildPosterFrame with its own ActionDispatcher2, and
            // the frame is tagged "settings" under ts_coach_anchor.
            val settingsFrame = h.buildPosterFrame(settingsBtn, ActionDispatcher2(23))
            settingsFrame.setTag(R.id.ts_coach_anchor, "settings")
            topBar.addView(
                settingsFrame,
                LinearLayout.LayoutParams(h.dp(40), h.dp(40)).apply { marginStart = h.dp(16) }
            )
            // The same account button instance is also kept in h.emptyMessageView.
            val accountBtn = h.buildAccountButton()
            h.emptyMessageView = accountBtn
            topBar.addView(
                accountBtn,
                LinearLayout.LayoutParams(h.dp(32), h.dp(32)).apply { marginStart = h.dp(16) }
            )
            h.addToLayout(topSection, topBar, 612, 27, 300, 40)

            // Both top-bar controls share one HomeKeyListener setup, so their key handling is
            // configured the same way.
            listOf(settingsFrame, accountBtn).forEach { v ->
                v.setOnKeyListener(HomeKeyListener(h, 4))
            }

            val modeRow = LinearLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
            }
            // Each card's accent keeps the theme accent's saturation, gets lightness 0.55, and has
            // its hue rotated by 72 degrees per index. For an accent hue of 200, cards 0 to 3 get
            // 200, 272, 344 and 56 (416 mod 360). A sixth card would repeat the first card's hue.
            modeItems.forEachIndexed { idx, mode ->
                val cardCtx = h.requireContext()
                val accentHsl = FloatArray(3)
                ColorUtils.colorToHSL(h.theme.accent, accentHsl)
                accentHsl[0] = (accentHsl[0] + idx * 72f) % 360f
                accentHsl[2] = 0.55f
                val accent = ColorUtils.HSLToColor(accentHsl)
                // Cards are focusable and clickable, and contentDescription carries the mode
                // description for accessibility.
                val card = android.widget.FrameLayout(cardCtx).apply {
                    isFocusable = true
                    isClickable = true
                    contentDescription = mode.description
                }
                // The glass card background sits under a diagonal accent gradient that fades from
                // alpha 0x52 to fully transparent. Both layers use the same 20dp radius, so their
                // corners line up.
                val bg = h.buildBackground(h.dp(20).toFloat(), GlassStyle.CARD)
                val gradient = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                    intArrayOf(KidsHomeFragment.withAlpha(accent, 0x52), KidsHomeFragment.withAlpha(accent, 0))
                ).apply { cornerRadius = h.dp(20).toFloat() }
                card.background = android.graphics.drawable.LayerDrawable(arrayOf(bg, gradient))
                // In the collapsed header, a weight-1 spacer pushes the description to the bottom
                // of the card and keeps the title at the top.
                val headerColText = LinearLayout(cardCtx).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(h.dp(20), h.dp(20), h.dp(12), h.dp(20))
                }
                headerColText.addView(TextView(cardCtx).apply {
                    text = mode.title; textSize = 26f
                })
                headerColText.addView(View(cardCtx), LinearLayout.LayoutParams(1, 0, 1f))
                headerColText.addView(TextView(cardCtx).apply {
                    text = mode.description; textSize = 16f
                    setTextColor(h.textColor); maxLines = 2
                })
                card.addView(headerColText, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The expanded column starts invisible with alpha 0. It is 344dp wide inside a
                // card laid out 112dp wide, so it only fits once the card is widened.
                val expandedCol = LinearLayout(cardCtx).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(h.dp(20), h.dp(20), h.dp(20), h.dp(20))
                    alpha = 0f
                    visibility = View.INVISIBLE
                }
                expandedCol.addView(TextView(cardCtx).apply {
                    text = mode.title; textSize = 26f
                })
                expandedCol.addView(TextView(cardCtx).apply {
                    text = mode.description; textSize = 28f
                    setTextColor(h.textColor); maxLines = 1
                    ellipsize = android.text.TextUtils.TruncateAt.END
                })
                // Shows home_fav_none when the mode has no apps; otherwise it shows the plural
                // count string, so three apps choose the quantity form for 3.
                expandedCol.addView(TextView(cardCtx).apply {
                    text = if (mode.apps.isEmpty()) h.getString(R.string.home_fav_none)
                    else resources.getQuantityString(R.plurals.home_app_count, mode.apps.size, mode.apps.size)
                    textSize = 14f; setTextColor(h.secondaryTextColor)
                })
                // The strip is added empty here and tagged "mini".
                val tileStrip = LinearLayout(cardCtx).apply {
                    orientation = LinearLayout.VERTICAL
                    tag = "mini"
                }
                expandedCol.addView(
                    tileStrip,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = h.dp(12) }
                )
                expandedCol.addView(View(cardCtx), LinearLayout.LayoutParams(1, 0, 1f))
                // The footer hint switches between home_mode_ok_all_apps and home_mode_ok_open,
                // depending on whether the mode has any apps.
                expandedCol.addView(TextView(cardCtx).apply {
                    text = h.getString(if (mode.apps.isEmpty()) R.string.home_mode_ok_all_apps else R.string.home_mode_ok_open)
                    textSize = 12f; setTextColor(KidsHomeFragment.withAlpha(h.theme.text, 0x80))
                })
                val expandedWidth = h.dp(344)
                card.addView(
                    expandedCol,
                    android.widget.FrameLayout.LayoutParams(
                        expandedWidth,
                        android.widget.FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The header, expanded column and card are registered at the same index in
                // rowHeaders, rowContainers and rowViews, and that index is also passed to the
                // card's focus, click and key listeners.
                h.rowHeaders.add(headerColText)
                h.rowContainers.add(expandedCol)
                card.onFocusChangeListener = HomeFocusChangeListener(h, idx, cardCtx, 0)
                FocusScaler.applyWithDefaults(card, 20f, 0, 1f, false, false, 100)
                card.setOnClickListener(ClickHandler2(idx, 1, h))
                card.setOnKeyListener(KeyNavigationListener(idx, h))
                h.rowViews.add(card)
                // Each card is 112dp wide and fills the row's height, with a 12dp gap before every
                // card except the first.
                val cardWidth = h.dp(112)
                modeRow.addView(
                    card,
                    LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                        .apply { if (idx > 0) marginStart = h.dp(12) }
                )
            }
            h.addToLayout(topSection, modeRow, 60, 99,
                ViewGroup.LayoutParams.WRAP_CONTENT, 280)

            val recentLabel = TextView(hCtx).apply {
                text = h.getString(R.string.home_recent)
                textSize = 14f
                setTextColor(h.secondaryTextColor)
            }
            h.addToLayout(topSection, recentLabel, 48, 393,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Recent apps are taken from cardsSource in recency order and capped at six. If none
            // of the recent packages is installed, the first six of cardsSource are shown instead.
            val recentPackages = AppHelper.getRecentApps(hCtx)
            val apps = h.cardsSource.filter { (it as AppInfo3).packageName in recentPackages }.take(6).ifEmpty { h.cardsSource.take(6) }
            val quickAccessRow = LinearLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
            }
            val glide = Glide.with(hCtx.applicationContext)
            // Two channel cards are placed at the start of the row with visibility GONE, so they
            // take no space until shown. They are also collected in rowFocusables and share a
            // SwitchingCallback between their long-click and key listeners.
            for (i in 0 until 2) {
                val cv = ChannelCardView(
                    hCtx,
                    h.dp(124), h.dp(70),
                    h.dp(12).toFloat(),
                    h.theme.surface, h.theme.accent, compact = true
                ).apply {
                    isFocusable = true
                    isClickable = true
                    isLongClickable = true
                    visibility = View.GONE
                }
                val cached = SwitchingCallback(8, cv, h)
                cv.setOnClickListener(ViewClickForwarder(cv, 1))
                cv.setOnLongClickListener(LongClickForwarder(3, cached))
                cv.setOnKeyListener(KeyNavListener(cached, h, i))
                FocusScaler.applyWithDefaults(cv, 12f, 0, 1.1f, false, false, 116)
                quickAccessRow.addView(
                    cv,
                    LinearLayout.LayoutParams(h.dp(124), h.dp(70))
                        .apply { marginEnd = h.dp(16) }
                )
                h.rowFocusables.add(cv)
            }
            // The app tiles follow the channel cards, each with a 16dp leading gap except the
            // first. The channel cards already carry a trailing 16dp margin.
            apps.forEachIndexed { idx, app ->
                val tileView = h.buildAppTile(app as AppInfo3, 70, 1.1f, true)
                tileView.setOnKeyListener(KeyNavListener(h, idx, apps, 1))
                h.tileViews.add(tileView)
                quickAccessRow.addView(
                    tileView,
                    LinearLayout.LayoutParams(h.dp(124), h.dp(70))
                        .apply { if (idx > 0) marginStart = h.dp(16) }
                )
            }
            // The trailing outlined cell is wider than the tiles, at 220dp, and uses its own
            // HomeKeyListener setup.
            val moreCell = FocusableView(hCtx, 12f, true).apply {
                setOnKeyListener(HomeKeyListener(h, 6))
            }
            quickAccessRow.addView(
                moreCell,
                LinearLayout.LayoutParams(h.dp(220), h.dp(70))
                    .apply { marginStart = h.dp(16) }
            )
            // Shared between the availability callback and the row callback
            val channelsConsumed = BooleanHolder()
            // ch1 is passed both to the cell's AvailabilityListener and to the RowCallback below,
            // together with channelsConsumed.
            val ch1 = IntBox2()
            moreCell.setOnAvailable(AvailabilityListener(channelsConsumed, ch1, h, 4))
            moreCell.loadItems(h.viewLifecycleOwner)
            h.addToLayout(topSection, quickAccessRow, 48, 423,
                ViewGroup.LayoutParams.WRAP_CONTENT, 70)
            // The presenter binding is stored in focusTarget so that the next rebuild can cancel
            // its task before removing these views.
            h.focusTarget = ChannelHelper.bindRowPresenter(quickAccessRow, h.viewLifecycleOwner,
                RowOptions(0, 0, 2, null, 1, 0f, 1045207),
                RowCallback(h, ch1, recentLabel, glide, channelsConsumed))

            // The last selected mode is restored from preferences and clamped into the valid
            // range. For example, a saved 5 with three cards selects 2. With no cards, getOrNull
            // finds nothing and no row is selected.
            val savedIdx = hCtx.applicationContext
                .getSharedPreferences("ts_mode_cards", Context.MODE_PRIVATE)
                .getInt("last_mode", 0)
            val toSelect = app.core.PlayerUtils.clampInt(savedIdx, 0, (h.rowViews.size - 1).coerceAtLeast(0))
            (h.rowViews.getOrNull(toSelect) as View?)?.let { card ->
                h.selectRow(toSelect, false)
                // The focus request is posted so it runs after this build returns and the card is
                // attached.
                card.post { card.requestFocus() }
            }
        }
        DesktopScreenId.POSTERS -> {
            val hCtx = h.requireContext()
            // The carousel shows at most the first 20 apps. A stale focusIndex past the end is
            // reset to 0, so for example index 25 with 12 items becomes 0.
            h.sectionItems = h.cardsSource.take(20)
            h.focusableItems.clear()
            h.cardViews.clear()
            if (h.focusIndex > h.sectionItems.lastIndex) h.focusIndex = 0
            // The first colour needs toInt() because 0x8C000000 exceeds Int.MAX_VALUE and Kotlin
            // types that literal as Long, while 0x4D000000 fits in an Int.
            val heroShadow = View(hCtx).apply {
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0x8C000000.toInt(), 0x4D000000, android.graphics.Color.TRANSPARENT)
                )
            }
            h.addToRoot(heroShadow, 0, 0, 576, 540)

            val bottomShadow = android.view.View(hCtx).apply {
                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(android.graphics.Color.TRANSPARENT, 0x8C000000.toInt())
                )
            }
            h.addToRoot(bottomShadow, 0, 270, 960, 270)

            val hero = android.widget.FrameLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
            }
            // The hero frame is kept as h.focusOverlay, and every later POSTERS view except the
            // two shadows is laid out inside it.
            h.focusOverlay = hero
            h.addToRoot(hero, 0, 0, 960, 1080)

            val headerRow = LinearLayout(hCtx).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            val posterClock = TextClock(hCtx).apply {
                val use24h = HomeSettings.getBooleanSetting(hCtx, "clock_24h")
                val fmt = if (use24h) "HH:mm" else "h:mm a"
                format24Hour = fmt
                format12Hour = fmt
                textSize = 16f
                setTextColor(h.textColor)
            }
            // The medium font is loaded once and cached; falls back to the default typeface
            val fontCtx = h.requireContext()
            // Because the Typeface.DEFAULT fallback is also written to FontCache, a failed font
            // load is not attempted again on later builds.
            var mediumTypeface = FontCache.mediumTypeface
            if (mediumTypeface == null) {
                mediumTypeface = runCatching {
                    FontLoader.getFont(fontCtx.applicationContext, R.font.be_vietnam_pro_medium)
                }.getOrNull() ?: Typeface.DEFAULT
                FontCache.mediumTypeface = mediumTypeface
            }
            posterClock.typeface = mediumTypeface
            headerRow.addView(posterClock)
            val subtitleText = TextView(hCtx).apply {
                textSize = 16f
                setTextColor(h.secondaryTextColor)
                // The subtitle gets a value right away. TextViewLoader then runs with the same
                // view in the fragment's lifecycleScope, which cancels it when the fragment's
                // lifecycle ends.
                text = KidsHomeFragment.buildStatusLine(hCtx, AppGridLoader.lastUpdated(hCtx, 1800000L))
            }
            headerRow.addView(subtitleText)
            h.addToLayout(hero, headerRow, 48, 27,
                ViewGroup.LayoutParams.WRAP_CONTENT, 32)

            h.lifecycleScope.launch {
                TextViewLoader(hCtx, subtitleText).load()
            }

            // The account button is kept as h.badgeView, and its key listener is given its own
            // HomeKeyListener setup.
            val avatarCircle = h.buildAccountButton()
            h.badgeView = avatarCircle
            avatarCircle.setOnKeyListener(HomeKeyListener(h, 0))
            h.addToLayout(hero, avatarCircle, 880, 27,
                32, 32)

            val settingsGear = android.widget.ImageView(hCtx).apply {
                setImageResource(R.drawable.ic_ts_home_settings)
                setColorFilter(h.textColor)
                setPadding(h.dp(8), h.dp(8), h.dp(8), h.dp(8))
                contentDescription = h.getString(R.string.entry_launcher_settings)
            }
            // The gear gets the same coach-anchor tag as the MODES settings frame but a different
            // ActionDispatcher2 and key listener setup.
            val gearFrame = h.buildPosterFrame(settingsGear, ActionDispatcher2(24))
            gearFrame.setTag(R.id.ts_coach_anchor, "settings")
            gearFrame.setOnKeyListener(HomeKeyListener(h, 1))
            h.addToLayout(hero, gearFrame, 828, 25, 36, 36)

            val infoLayout = android.widget.LinearLayout(hCtx).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM
            }
            // The badge, title, description and meta views get no text here. They are stored in
            // h.titleView, h.subtitleView, h.hintView and h.counterView respectively, and the
            // column's BOTTOM gravity stacks them at the bottom of its box.
            val heroBadge = TextView(hCtx).apply {
                textSize = 12f
                setTextColor(h.textColor)
                gravity = Gravity.CENTER
                setPadding(h.dp(10), 0, h.dp(10), 0)
                background = h.buildBackground(h.dp(12).toFloat(), GlassStyle.CHIP)
            }
            h.titleView = heroBadge
            infoLayout.addView(heroBadge,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, h.dp(24)))

            val titleText = TextView(hCtx).apply {
                textSize = 32f
                setTextColor(h.textColor)
                maxLines = 2
                ellipsize = android.text.TextUtils.TruncateAt.END
                setShadowLayer(8f, 0f, 1f, 0x66000000)
            }
            h.subtitleView = titleText
            infoLayout.addView(titleText,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = h.dp(8) })

            val descText = TextView(hCtx).apply {
                textSize = 14f
                setTextColor(h.secondaryTextColor)
                maxLines = 1
            }
            h.hintView = descText
            infoLayout.addView(descText,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = h.dp(4) })

            val metaText = TextView(hCtx).apply {
                textSize = 14f
                setTextColor(h.secondaryTextColor)
                maxLines = 2
                ellipsize = android.text.TextUtils.TruncateAt.END
            }
            h.counterView = metaText
            infoLayout.addView(metaText,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = h.dp(4) })
            h.detailContainer = infoLayout
            h.addToLayout(hero, infoLayout, 48, 63, 440, 188)

            val pageItemsRow = android.widget.LinearLayout(hCtx).apply {
                gravity = Gravity.CENTER_VERTICAL
                clipChildren = false
                clipToPadding = false
            }
            // The watch-now chip uses the accent colour with textColorOnBackground, while the
            // all-apps chip uses overlayColor with a half-alpha text colour as its extra argument.
            val watchNowLabel = "\u25b6  " + h.getString(R.string.home_action_watch_now)
            val watchNowColor = h.theme.accent
            val chipTextColor = h.textColorOnBackground
            val watchNowBtn = h.buildChip(
                watchNowLabel,
                watchNowColor,
                chipTextColor,
                null,
                ChipMapper(h, 0)
            )
            val allAppsLabel = h.getString(R.string.home_all_apps)
            val allAppsBg = h.overlayColor
            val allAppsTextColor = h.textColor
            val allAppsBtn = h.buildChip(
                allAppsLabel,
                allAppsBg,
                allAppsTextColor,
                KidsHomeFragment.withAlpha(h.theme.text, 0x80),
                ActionDispatcher2(25, h)
            )
            // The watch-now chip is stored as h.fallbackFocusView and also receives focus at the
            // end when no carousel card can be restored.
            h.fallbackFocusView = watchNowBtn
            pageItemsRow.addView(watchNowBtn,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    h.dp(40)))
            pageItemsRow.addView(allAppsBtn,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    h.dp(40)
                ).apply { marginStart = h.dp(12) })

            // Both chips share one HomeKeyListener setup.
            val navButtons = arrayOf(watchNowBtn, allAppsBtn)
            navButtons.forEach { b ->
                b.setOnKeyListener(HomeKeyListener(h, 2))
            }
            h.addToLayout(hero, pageItemsRow,
                48, 263, ViewGroup.LayoutParams.WRAP_CONTENT, 40)

            val recentLabel = TextView(hCtx).apply {
                text = h.getString(R.string.home_posters_for_you)
                textSize = 16f
                setTextColor(h.textColor)
            }
            h.addToLayout(hero, recentLabel, 48, 317, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val carouselRow = android.widget.LinearLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(h.dp(48), h.dp(8), h.dp(48), h.dp(8))
            }
            // Each carousel card uses a top-to-bottom gradient from a blend of the theme surface
            // and text colours down to the plain surface. The icon sits 32dp from the top and the
            // bold label is anchored to the bottom.
            h.sectionItems.forEachIndexed { idx, app ->
                app as AppInfo3
                val cardCtx = h.requireContext()
                val pm = cardCtx.packageManager
                val cardFrame = android.widget.FrameLayout(cardCtx).apply {
                    isFocusable = true
                    isClickable = true
                    contentDescription = app.label
                }
                val topCol = h.theme.surface
                val bottomCol = h.theme.text
                val blended = KidsHomeFragment.blendColor(topCol, bottomCol)
                cardFrame.background = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(blended, h.theme.surface)
                ).apply { cornerRadius = h.dp(12).toFloat() }
                val iconView = android.widget.ImageView(cardCtx).apply {
                    scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                }
                cardFrame.addView(iconView,
                    android.widget.FrameLayout.LayoutParams(
                        h.dp(64), h.dp(64),
                        Gravity.CENTER_HORIZONTAL
                    ).apply { topMargin = h.dp(32) })
                cardFrame.addView(TextView(cardCtx).apply {
                    text = app.label
                    textSize = 14f
                    typeface = android.graphics.Typeface.DEFAULT_BOLD
                    setTextColor(android.graphics.Color.WHITE)
                    maxLines = 2
                    ellipsize = android.text.TextUtils.TruncateAt.END
                    gravity = Gravity.CENTER
                    setPadding(h.dp(8), 0, h.dp(8), 0)
                }, android.widget.FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    ).apply { bottomMargin = h.dp(12) })
                // Each card's icon work runs as its own coroutine in lifecycleScope, using the
                // PackageManager read from that card's themed context.
                h.lifecycleScope.launch {
                    h.applyAppIconGradient(iconView, cardFrame, pm, app)
                }
                // The card's index is shared by its focus and key listeners, and that index
                // matches its position in focusableItems and sectionItems.
                cardFrame.onFocusChangeListener = HomeFocusChangeListener(h, idx, app, 1)
                FocusScaler.applyWithDefaults(cardFrame, 12f, 0, 1.1f, false, false, 116)
                cardFrame.setOnClickListener(ClickDispatcher2(app, 5))
                cardFrame.setOnKeyListener(KeyNavigationListener(h, idx))
                h.focusableItems.add(cardFrame)
                carouselRow.addView(cardFrame,
                    android.widget.LinearLayout.LayoutParams(h.dp(104), h.dp(156))
                        .apply { if (idx > 0) marginStart = h.dp(16) })
            }
            // A trailing FocusableView follows the app cards in the same scrolling row and loads
            // its items through the fragment's view-model owner.
            val placeholderRow = FocusableView(hCtx, 12f, false)
            carouselRow.addView(placeholderRow,
                android.widget.LinearLayout.LayoutParams(h.dp(277), h.dp(156))
                    .apply { marginStart = h.dp(16) })
            placeholderRow.loadItems(h.viewLifecycleOwner)
            val scrollRow = CarouselScrollView(hCtx).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
            }
            scrollRow.addView(carouselRow)
            h.addToLayout(hero, scrollRow, 0, 341, 960, 172)

            // When no apps are available, an extra label is drawn over the empty carousel area.
            if (h.sectionItems.isEmpty()) {
                val emptyLabel = TextView(hCtx).apply {
                    text = h.getString(R.string.home_no_apps)
                    textSize = 16f
                    setTextColor(h.secondaryTextColor)
                }
                h.addToLayout(hero, emptyLabel, 48, 380, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            val carouselSection = android.widget.LinearLayout(hCtx).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
            }
            h.addToLayout(hero, carouselSection, 0, 545, 960, ViewGroup.LayoutParams.WRAP_CONTENT)
            h.headerRow = carouselSection

            // The channel rows are attached to this container, and the returned binding becomes
            // focusTarget so the next rebuild can cancel it. focusRowIndex starts at row 0.
            val posterRowContainer = PanelLayout(hCtx, h).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
            }
            carouselSection.addView(posterRowContainer,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))

            h.selectedTile = posterRowContainer
            h.focusRowIndex = 0
            val owner = h.viewLifecycleOwner
            h.focusTarget = ChannelHelper.attachChannelRows(posterRowContainer, owner,
                RowOptions(196, 48, 20, SwitchingCallback(7, h, carouselSection), 1, 16f, 1012308)
            )

            val appsLabel = TextView(hCtx).apply {
                text = h.getString(R.string.home_tab_apps)
                textSize = 16f
                setTextColor(h.textColor)
            }
            carouselSection.addView(appsLabel,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = h.dp(48); topMargin = h.dp(8) })
            // The "apps" label is kept as h.footerView.
            h.footerView = appsLabel

            val tabRow = android.widget.LinearLayout(hCtx).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(h.dp(48), h.dp(12), h.dp(48), h.dp(12))
            }
            // The tile strip shows up to 30 apps, independent of the 20-item carousel limit. Each
            // tile's index goes to its focus and key listeners, and every tile is collected in
            // cardViews.
            val tabApps = h.cardsSource.take(30)
            tabApps.forEachIndexed { idx, app ->
                val tileView = h.buildAppTile(app as AppInfo3, 110, 1.05f, false)
                tileView.onFocusChangeListener = FocusListener(idx, 0, h)
                FocusScaler.applyWithDefaults(tileView, 12f, 0, 1.05f, false, false, 116)
                tileView.setOnKeyListener(KeyNavListener(h, idx, tabApps, 0))
                h.cardViews.add(tileView)
                tabRow.addView(tileView,
                    android.widget.LinearLayout.LayoutParams(h.dp(196), h.dp(110))
                        .apply { if (idx > 0) marginStart = h.dp(20) })
            }
            val tabScroll = CarouselScrollView(hCtx).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
            }
            tabScroll.addView(tabRow)
            carouselSection.addView(tabScroll,
                android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    h.dp(134)
                ))

            // focusableItems and sectionItems have the same length, so a non-null view here
            // guarantees that the sectionItems lookup is in range. With 12 cards and focusIndex 4,
            // card 4 is refreshed through animateOutItem and then focused. With no cards, the
            // watch-now chip is focused instead.
            val restoredFocusView = h.focusableItems.getOrNull(h.focusIndex) as View?
            if (restoredFocusView != null) {
                h.animateOutItem(h.sectionItems[h.focusIndex] as AppInfo3, false)
                restoredFocusView.post { restoredFocusView.requestFocus() }
            } else {
                watchNowBtn.post { watchNowBtn.requestFocus() }
            }
        }
        else -> {
            // The fallback branch keeps only the installed apps whose package is listed in the
            // config, preserving the load order rather than recency order.
            val appsList = fullList.filter { (it as AppInfo3).packageName in config }
            KidsHomeFragment.buildKidsScreen(h, ArrayList(appsList))
        }
    }
    // The pending state for this target is cleared after every build, including the fallback
    // branch.
    ModeStore.getInstance(context).clearPending(target)
}

/** The build as a block that KidsHomeFragment launches on its lifecycle scope. */
class HomeScreenBuilder3(private val fragment: KidsHomeFragment, private val context: Context, private val target: DesktopScreenId) :
    suspend kotlinx.coroutines.CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = buildHomeScreen(fragment, context, target)
}
