/*
 * Applies each emission of the repository's updates flow, inside the repository's scope, until
 * collection ends. RefreshCoroutine below is the cinema shelf's refresh block.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

internal suspend fun refreshCoroutine(activity: RefreshRepository) {
    activity.updates.collect {
        with(activity) { it.applyCurrentData() }
    }
}

/**
 * Rebuilds the cinema shelf inside ShelfFragment's root; onResume and the package-change callback
 * (ShelfCallback mode 0) launch it. It loads the launchable apps, ordered by recent use, and the
 * TV provider's preview programs on the IO dispatcher. It then adds, in drawing order, the two hero
 * images (transitionHero re-adds the incoming one at child index 1), the text shade, the shade
 * that dims the hero while the rows have focus, the hero texts with the open button and page dots,
 * and a vertical scroll of card rows below the hero: the top row holds the eight most recent apps
 * as isDark cards (Back returns to them), the rows after it the other apps, and the settings card
 * ends the last row. Finally it binds the first app that has programs, or the first app.
 */
class RefreshCoroutine(
    private val fragment: ShelfFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        val (apps, programs) = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val ordered = AppHelper.orderByRecent(context, AppHelper.getLaunchableApps(context)) as List<AppInfo3>
            ordered to TvListingsUtil.queryPreviewPrograms(context, 60)
        }
        val f = fragment
        // The view may have gone while the lists loaded.
        val c = f.context ?: return
        val root = f.root ?: AppHelpers2.throwUninitialized("root")
        root.removeAllViews()
        f.cardsByKey.clear()
        f.placeholder = apps
        f.cardWidth = 160
        f.cardHeight = 90

        f.heroFront = heroImage(c).also { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        f.heroBack = heroImage(c).also { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        f.textShade = View(c).apply {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(-0x34000000, 0))
            alpha = 0.55f
        }.also { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        f.shade = View(c).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0f
        }.also { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }

        val texts = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(f.dp(48), f.dp(48), f.dp(360), 0)
        }
        f.appName = TextView(c).apply {
            textSize = 13f
            letterSpacing = 0.1f
            setTextColor(-0x33000001)
        }.also { texts.addView(it) }
        f.title = TextView(c).apply {
            textSize = 34f
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.WHITE)
        }.also { texts.addView(it) }
        f.subtitle = TextView(c).apply {
            textSize = 16f
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(-0x33000001)
        }.also { texts.addView(it) }
        f.openButton = TextView(c).apply {
            text = c.getString(R.string.home_action_open)
            textSize = 14f
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            setTextColor(Color.WHITE)
            setPadding(f.dp(24), 0, f.dp(24), 0)
            background = GradientDrawable().apply {
                cornerRadius = f.dp(18).toFloat()
                setColor(0x33FFFFFF)
            }
            setOnClickListener(ClickDispatcher3(9, f))
            onFocusChangeListener = FocusDispatcher(3, f)
        }.also { texts.addView(it, LinearLayout.LayoutParams(-2, f.dp(36)).apply { topMargin = f.dp(16) }) }
        f.dots = LinearLayout(c).apply { gravity = Gravity.CENTER_VERTICAL }
            .also { texts.addView(it, LinearLayout.LayoutParams(-2, f.dp(7)).apply { topMargin = f.dp(16) }) }
        root.addView(texts, FrameLayout.LayoutParams(-1, -2))

        // The rows start below the hero and scroll up over it; the scroll view leaves the
        // scrolling to the cards' focus listeners.
        val column = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            setPadding(f.dp(48), f.dp(300), f.dp(48), f.dp(48))
        }
        f.scrollView = VariantScrollView(c, 0).apply {
            isVerticalScrollBarEnabled = false
            clipChildren = false
            clipToPadding = false
            addView(column)
        }.also { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }

        val groups = ArrayList<List<AppInfo3>>()
        groups.add(apps.take(8))
        groups.addAll(apps.drop(8).chunked(8))
        groups.forEachIndexed { rowIndex, group ->
            val row = LinearLayout(c).apply {
                clipChildren = false
                clipToPadding = false
                setPadding(0, f.dp(12), 0, f.dp(12))
            }
            group.forEachIndexed { i, app -> row.addView(f.createCard(app, rowIndex == 0), f.cardLayoutParams(i)) }
            if (rowIndex == groups.lastIndex) {
                row.addView(f.createSettingsCard(), f.cardLayoutParams(group.size))
            }
            if (rowIndex == 0) {
                f.row = row
            }
            column.addView(HorizontalScrollView(c).apply {
                isHorizontalScrollBarEnabled = false
                clipChildren = false
                clipToPadding = false
                addView(row)
            })
        }

        val byPackage = programs.groupBy { it.packageName }
        val current = apps.firstOrNull { byPackage.containsKey(it.packageName) } ?: apps.firstOrNull()
        f.bind(current, current?.let { byPackage[it.packageName] } ?: emptyList<Program>())
        ShelfFragment.findFocusable(f.row?.getChildAt(0))?.requestFocus()
    }

    private fun heroImage(c: Context): ImageView = ImageView(c).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        alpha = 0f
    }
}
