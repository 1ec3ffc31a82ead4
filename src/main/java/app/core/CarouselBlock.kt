/*
 * Builds the desktop of WeatherWidgetFragment each time it resumes: a weather card at the top left,
 * filled by textViewsBinder, and along the bottom a dock of the installed apps, chosen by the dock
 * mode as the DOCK home chooses them (ts_dock_settings: its fixed_apps in FIXED mode, else the
 * auto_count most recent apps), whose icons grow around the focused one and show its name in a
 * tooltip; a click opens the app. The desktop is rebuilt only when the dock's apps changed since
 * the last build (the fragment's lastState), or the view is new.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarouselBlock(
    private val fragment: WeatherWidgetFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val apps = withContext(Dispatchers.IO) {
            val installed = AppHelper.orderByRecent(context, AppHelper.getLaunchableApps(context)).map { (it as AppInfo3).packageName }
            ChannelHelper.orderDockItems(installed, { it }, ChannelHelper.getDockMode(context),
                ChannelHelper.getAutoDockCount(context), ChannelHelper.getFixedApps(context)).map { it as String }
        }
        val root: FrameLayout = fragment.root ?: return
        // A new view starts empty, so it is built even when the apps are unchanged.
        if (fragment.view == null || (apps == fragment.lastState && root.childCount > 0)) return
        fragment.lastState = apps
        root.removeAllViews()
        val viewContext = root.context

        val card = fragment.createCard()
        val lines = List(5) { index ->
            TextView(viewContext).apply {
                // The temperature stands out; the other lines are the card's small text.
                textSize = if (index == 1) 40f else 15f
                setTextColor(if (index == 0 || index == 1) fragment.themeColor else fragment.dimmedThemeColor)
                card.addView(this)
            }
        }
        WeatherWidgetFragment.bindWeather(lines[0], fragment, lines[1], lines[2], lines[3], lines[4], null)
        fragment.addAt(card, 48, 40, 320, -2)
        fragment.applyTextShadow(card)
        scope.launch { textViewsBinder(context, lines[0], fragment, lines[1], lines[2], lines[3], lines[4]) }

        if (apps.isEmpty()) return
        val tooltip = TextView(viewContext)
        tooltip.setTextColor(fragment.themeColor)
        tooltip.background = fragment.createChipBackground()
        tooltip.setPadding(fragment.dp(10), fragment.dp(4), fragment.dp(10), fragment.dp(4))
        tooltip.alpha = 0f
        val dock = LinearLayout(viewContext)
        dock.gravity = Gravity.BOTTOM
        dock.clipChildren = false
        dock.background = fragment.createCardBackground(fragment.dp(24).toFloat(), GlassStyle.DEFAULT)
        dock.setPadding(fragment.dp(16), fragment.dp(10), fragment.dp(16), fragment.dp(10))
        val icons = ArrayList<View>()
        for ((index, packageName) in apps.withIndex()) {
            val icon = ImageView(viewContext)
            icon.setImageDrawable(context.packageManager.getApplicationIcon(packageName))
            icon.isFocusable = true
            icon.onFocusChangeListener = FocusScaleListener(
                index, tooltip, TvListingsUtil.getAppLabel(context, packageName), icons, fragment
            )
            icon.setOnClickListener {
                val pm = context.packageManager
                val intent: Intent? = pm.getLeanbackLaunchIntentForPackage(packageName)
                    ?: pm.getLaunchIntentForPackage(packageName)
                if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            val params = LinearLayout.LayoutParams(fragment.dp(56), fragment.dp(56))
            params.marginStart = fragment.dp(6)
            params.marginEnd = fragment.dp(6)
            dock.addView(icon, params)
            icons.add(icon)
        }
        val dockParams = FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dockParams.bottomMargin = fragment.dp(32)
        root.addView(dock, dockParams)
        // The tooltip sits above the dock; showTooltip sets its x under the focused icon.
        val tooltipParams = FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM)
        tooltipParams.bottomMargin = fragment.dp(132)
        root.addView(tooltip, tooltipParams)
        icons[0].requestFocus()
    }
}
