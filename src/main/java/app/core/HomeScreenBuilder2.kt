/*
 * Rebuilds the whole home shelf screen inside the fragment's root layout. It first loads the app
 * list on the IO dispatcher, orders it by recent use and resets the fragment's shelf state. It
 * then adds, in drawing order, a masked backdrop, a vertical scroll column with header text, a
 * horizontal strip, a top row of hero tiles and further rows, and finally a top-right footer. Each
 * view stored on the fragment is read back through throwUninitialized, so the root layout must
 * exist before build runs.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

class HomeScreenBuilder2(
    private val homeScreen: HomeShelfFragment,
    private val context: android.content.Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = build()

    suspend fun build() {
        val pro = withContext(Dispatchers.IO) { AppHelper.getLaunchableApps(context) }
        @Suppress("UNCHECKED_CAST")
        val apps: List<AppInfo3> = AppHelper.orderByRecent(context, pro) as List<AppInfo3>
        // The cache and last title are cleared so tiles and header text from an earlier build are
        // not reused.
        homeScreen.placeholder = apps
        homeScreen.cache.clear()
        homeScreen.lastTitle = null
        val root = homeScreen.rootLayout ?: AppHelpers2.throwUninitialized("root")
        // Old children are removed first; otherwise a second build would stack a new layout over
        // the old one.
        root.removeAllViews()
        val c: android.content.Context = homeScreen.requireContext()
        homeScreen.visibleCount = HomeDisplayPrefs.resolveAppsPerRow(c, 5)
        val visible = homeScreen.visibleCount
        // Splits 840 units across the columns with 24 between them, using integer division. For
        // example, with 5 columns the width is (840 - 4*24)/5 = 148 and the height is 148*3/5 =
        // 88.
        homeScreen.cardWidth = (840 - (visible - 1) * 24) / visible
        homeScreen.cardHeight = (homeScreen.cardWidth * 3) / 5

        // === BACKDROP ===
        val backdropContainer = FrameLayout(c)
        // The container gets its own hardware layer, so the DST_IN view added last composites
        // against the backdrop images inside this layer rather than against the window.
        backdropContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Both backdrop images start fully transparent, and backdropUrl is cleared so no image
        // counts as shown yet.
        homeScreen.backdropBack = ImageView(c).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0f
        }
        homeScreen.backdrop = ImageView(c).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0f
        }
        homeScreen.backdropUrl = null

        val backdropBackView: ImageView = homeScreen.backdropBack ?: AppHelpers2.throwUninitialized("backdropBack")
        backdropContainer.addView(backdropBackView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val backdropTopView: ImageView = homeScreen.backdrop ?: AppHelpers2.throwUninitialized("backdrop")
        backdropContainer.addView(backdropTopView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A dark-to-clear gradient from the left, 520dp wide, sits over the images behind the
        // header text.
        backdropContainer.addView(View(c).apply {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0x99000000.toInt(), 0))
        }, FrameLayout.LayoutParams(homeScreen.dp(520), ViewGroup.LayoutParams.MATCH_PARENT))
        // With DST_IN, the backdrop keeps its pixels only where this gradient is opaque, so it
        // stays solid at the top and fades out toward the bottom. The view must be added last to
        // act on everything below it.
        val fadeMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        backdropContainer.addView(View(c).apply {
            val paintMode = fadeMode
            background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0xFF000000.toInt(), 0xFF000000.toInt(), 0x99000000.toInt(), 0))
            setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { xfermode = paintMode })
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        homeScreen.backdropFade = backdropContainer
        val rootForBackdrop: ViewGroup = homeScreen.rootLayout ?: AppHelpers2.throwUninitialized("root")
        // The backdrop covers only the top 360dp of the root, and it is added before the scroll
        // view so it draws underneath.
        rootForBackdrop.addView(backdropContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, homeScreen.dp(360)))

        // === SCROLL ===
        val scrollV = VariantScrollView(c, 4)
        scrollV.isVerticalScrollBarEnabled = false
        // With clipping off, focused or enlarged tiles may draw past their parents' bounds and
        // padding.
        scrollV.isFillViewport = true
        scrollV.clipChildren = false
        scrollV.clipToPadding = false
        scrollV.overScrollMode = View.OVER_SCROLL_NEVER
        homeScreen.scrollView = scrollV
        val col = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            setPadding(homeScreen.dp(60), 0, homeScreen.dp(60), homeScreen.dp(40))
        }
        val scrollViewScroll: VariantScrollView = homeScreen.scrollView ?: AppHelpers2.throwUninitialized("scroll")
        scrollViewScroll.addView(col)
        val rootForScroll: ViewGroup = homeScreen.rootLayout ?: AppHelpers2.throwUninitialized("root")
        val scrollViewForLayout: VariantScrollView = homeScreen.scrollView ?: AppHelpers2.throwUninitialized("scroll")
        // The scroll view is added after the backdrop, so the shelf content draws on top of it.
        rootForScroll.addView(scrollViewForLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // === HEADER ===
        val heroH = homeScreen.dp(92)
        // An empty 92dp spacer pushes the header text down from the top of the column.
        col.addView(View(c), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heroH))
        homeScreen.shelfTitle = TextView(c).apply {
            textSize = 30f
            setTextColor(Color.WHITE)
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            // Cached font, falling back to the default typeface when it cannot be loaded
            var font = FontCache.medium
            if (font == null) {
                font = runCatching { FontLoader.load(c.applicationContext, R.font.be_vietnam_pro_medium) }.getOrNull()
                    ?: Typeface.DEFAULT
                FontCache.medium = font
            }
            typeface = font
            setShadowLayer(12f, 0f, 2f, 0x99000000.toInt())
        }
        col.addView(homeScreen.shelfTitle, LinearLayout.LayoutParams(homeScreen.dp(600), ViewGroup.LayoutParams.WRAP_CONTENT))
        homeScreen.shelfSub = TextView(c).apply {
            textSize = 15f
            setTextColor(0xD9FFFFFF.toInt())
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END
            setShadowLayer(8f, 0f, 1f, 0x99000000.toInt())
        }
        col.addView(homeScreen.shelfSub, LinearLayout.LayoutParams(homeScreen.dp(560), ViewGroup.LayoutParams.WRAP_CONTENT))

        // === ROWS ===
        val stripContainer = LinearLayout(c).apply {
            clipChildren = false
            clipToPadding = false
            gravity = Gravity.CENTER_VERTICAL
            setPadding(homeScreen.dp(12), homeScreen.dp(8), homeScreen.dp(60), homeScreen.dp(8))
        }
        homeScreen.shelfStrip = stripContainer
        // The strip scrolls sideways inside a 126dp-high row. Its -12dp left margin cancels the
        // strip's own 12dp left padding, so the first item lines up with the column edge.
        col.addView(HorizontalScrollView(c).apply {
            isHorizontalScrollBarEnabled = false
            isFillViewport = false
            clipChildren = false
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            val shelfStrip: LinearLayout = homeScreen.shelfStrip ?: AppHelpers2.throwUninitialized("shelfStrip")
            addView(shelfStrip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, homeScreen.dp(126)).apply {
            topMargin = homeScreen.dp(2)
            leftMargin = -homeScreen.dp(12)
        })

        val shelfHost = FrameLayout(c).apply {
            clipChildren = false
            clipToPadding = false
            val radius = homeScreen.dp(26).toFloat()
            val shelfStyle = GlassStyle.copy(GlassStyle.DEFAULT, 0, 0, 0x40FFFFFF, 47)
            // The liquid_glass setting chooses between an elevation shadow drawable and a flat
            // rounded rectangle. Both use the same style color and a 26dp radius.
            background = if (HomeSettings.getBooleanSetting(c, "liquid_glass")) {
                ElevationShadowDrawable(c.resources.displayMetrics.density, radius, shelfStyle)
            } else {
                StringFormatter.roundedRect(radius).apply { setColor(shelfStyle.fillColor) }
            }
            setPadding(homeScreen.dp(14), homeScreen.dp(12), homeScreen.dp(14), homeScreen.dp(12))
        }
        homeScreen.topRow = LinearLayout(c).apply {
            clipChildren = false
            clipToPadding = false
        }
        shelfHost.addView(homeScreen.topRow)
        // The -14dp side margins cancel the host's 14dp horizontal padding, so the top row's tiles
        // line up with the rows below.
        col.addView(shelfHost, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = homeScreen.dp(14)
            leftMargin = -homeScreen.dp(14)
            rightMargin = -homeScreen.dp(14)
        })
        // The first visibleCount apps become hero tiles (flag true) in the top row; the index
        // picks each card's layout params.
        val topApps = CollectionUtils.firstItems(homeScreen.placeholder, homeScreen.visibleCount)
        for ((idx: Int, app: AppInfo3) in topApps.withIndex()) {
            val topRowHero: ViewGroup = homeScreen.topRow ?: AppHelpers2.throwUninitialized("topRow")
            topRowHero.addView(homeScreen.createShelfTile(app, true), homeScreen.cardLayoutParams(idx))
        }
        // With no apps, the top row holds a settings card instead of tiles.
        if (topApps.isEmpty()) {
            val topRowSettings: ViewGroup = homeScreen.topRow ?: AppHelpers2.throwUninitialized("topRow")
            topRowSettings.addView(homeScreen.createSettingsCard(), homeScreen.cardLayoutParams(0))
        }
        // The remaining apps plus one trailing settings slot are split into rows of visibleCount.
        // For example, 12 apps with 5 columns leave 7, the slot makes 8, and the result is rows of
        // 5 and 3, with the settings card last.
        val rest = CollectionUtils.chunk(
            CollectionUtils.append(CollectionUtils.dropFirst(homeScreen.placeholder, homeScreen.visibleCount), HomeShelfFragment.SENTINEL),
            homeScreen.visibleCount
        )
        for (row in rest) {
            col.addView(LinearLayout(c).apply {
                clipChildren = false
                clipToPadding = false
                for ((i, item) in row.withIndex()) {
                    // Any item that is not an AppInfo3, here the settings slot, becomes a settings
                    // card.
                    addView(
                        if (item is AppInfo3) homeScreen.createShelfTile(item, false) else homeScreen.createSettingsCard(),
                        homeScreen.cardLayoutParams(i)
                    )
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Each further row sits 50dp below the one before it.
                topMargin = homeScreen.dp(50)
            })
        }
        OverscanFill.attach(col)

        // === FOOTER ===
        val footerCtx: android.content.Context = homeScreen.requireContext()
        homeScreen.footer = LinearLayout(footerCtx).apply {
            gravity = Gravity.CENTER_VERTICAL
            val clock = TextClock(footerCtx)
            // The same pattern goes into both format fields, so the app's clock_24h setting
            // decides the format whatever the system's 24-hour setting is.
            val clockFormat = if (HomeSettings.getBooleanSetting(footerCtx, "clock_24h")) "HH:mm" else "h:mm"
            clock.format24Hour = clockFormat
            clock.format12Hour = clockFormat
            clock.textSize = 22f
            clock.setTextColor(Color.WHITE)
            // This uses the same shared font cache as the shelf title, so whichever view loads the
            // font first fills it for both.
            var clockFont = FontCache.medium
            if (clockFont == null) {
                clockFont = runCatching { FontLoader.load(footerCtx.applicationContext, R.font.be_vietnam_pro_medium) }.getOrNull()
                    ?: Typeface.DEFAULT
                FontCache.medium = clockFont
            }
            clock.typeface = clockFont
            clock.setShadowLayer(8f, 0f, 1f, 0x99000000.toInt())
            addView(clock, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = homeScreen.dp(16) })
            val iconSize = homeScreen.dp(40)
            val pill = homeScreen.dp(10)
            val assistantIcon = ImageView(footerCtx).apply { setImageResource(R.drawable.ic_ts_assistant) }
            val settingsIcon = ImageView(footerCtx).apply {
                setImageResource(R.drawable.ic_ts_home_settings)
                setColorFilter(Color.WHITE)
                setPadding(pill, pill, pill, pill)
            }
            // Signed-in account: own account first, then a linked Google account
            val prefs: SharedPreferences = footerCtx.applicationContext.getSharedPreferences("ts_account", Context.MODE_PRIVATE)
            val email = prefs.getString("ts_email", null)
            val profileAccount = if (email != null) {
                UserAccount(email, prefs.getString("ts_name", null), AccountKind.TS, prefs.getString("ts_plan", null))
            } else {
                val googleEmail = prefs.getString("google_email", null)
                if (googleEmail != null) UserAccount(googleEmail, null, AccountKind.GOOGLE, null) else null
            }
            val profileBadge = TextView(footerCtx).apply {
                // Shows the account's initial, or "+" when no account is stored.
                text = if (profileAccount != null) profileAccount.initial() else "+"
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    val shapeTheme = homeScreen.theme
                    setColor(shapeTheme.accent)
                }
            }
            val footerButtonBackground = FooterAction(0)
            addView(HomeShelfFragment.createGlassButton(footerCtx, homeScreen, assistantIcon, footerButtonBackground).apply {
                // The two icon cards carry "mic" and "settings" under the ts_coach_anchor tag key.
                setTag(R.id.ts_coach_anchor, "mic")
            }, LinearLayout.LayoutParams(iconSize, iconSize))

            val footerSettingsButton = FooterAction(1)
            addView(HomeShelfFragment.createGlassButton(footerCtx, homeScreen, settingsIcon, footerSettingsButton).apply {
                setTag(R.id.ts_coach_anchor, "settings")
            }, LinearLayout.LayoutParams(iconSize, iconSize).apply { marginStart = homeScreen.dp(12) })
            addView(HomeShelfFragment.createGlassButton(footerCtx, homeScreen, profileBadge, PermissionTask(29)),
                LinearLayout.LayoutParams(iconSize, iconSize).apply { marginStart = homeScreen.dp(12) })
        }
        val rootForFooter: ViewGroup = homeScreen.rootLayout ?: AppHelpers2.throwUninitialized("root")
        // The footer is added to the root last, pinned top-end at 40dp high, 26dp from the top and
        // 60dp from the right, so it draws above the scroll content.
        rootForFooter.addView(homeScreen.footer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            homeScreen.dp(40),
            Gravity.TOP or Gravity.END
        ).apply {
            topMargin = homeScreen.dp(26)
            rightMargin = homeScreen.dp(60)
        })

        val heroView: ViewGroup = homeScreen.topRow ?: AppHelpers2.throwUninitialized("topRow")
        val firstChild = heroView.getChildAt(0)
        if (firstChild != null) {
            // Posting defers the focus request until the message queue runs, after the new views
            // have been attached; nothing is focused when the top row is empty.
            firstChild.post(FocusRunnable(firstChild, 11))
        }
        if (topApps.isEmpty()) {
            // With no apps, bindShelf is called once with null and an empty list, since no hero
            // tile exists.
            homeScreen.bindShelf(null, emptyList<Any>())
        }
        // The pending mark for the shelf screen is cleared only after the full layout has been
        // built.
        ModeStore.from(context).clearPending(DesktopScreenId.SHELF)
    }
}
