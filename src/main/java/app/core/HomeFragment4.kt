/*
 * Builds an Android TV home screen in code: a header row with a clock and shortcut buttons, a
 * safe-mode notice with a retry action when the "safe" argument is set, and a grid of launchable
 * apps below. onCreateView resolves the theme into the `theme` field before making any button,
 * because createShortcutButton reads it. The grid's column count comes from the device class and,
 * outside safe mode, a stored preference. In normal mode a header of a preview card and channel
 * rows is chained ahead of the app adapter. Each onResume reloads the launcher activities on the
 * IO dispatcher and submits them to that same adapter.
 */
package app.core

import androidx.fragment.app.Fragment as BaseFragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import common.PerformanceClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

/**
 * [HomeFragment4] — Android TV launcher home screen.
 */
class HomeFragment4 : BaseFragment() {

    companion object {
        /**
         * Queries ACTION_MAIN activities for the leanback launcher category first and then the
         * regular launcher category, keeping one entry per package. A package with both kinds is
         * therefore launched through its leanback activity. It uses blocking PackageManager calls,
         * so onResume runs it on Dispatchers.IO.
         */
        @JvmStatic
        fun loadLauncherApps(l: HomeFragment4, context: Context): List<AppEntry6> {
            val pm: PackageManager = context.packageManager
            // Keyed by package name so duplicates collapse; the insertion order is discarded by
            // the final sort.
            val discovered = linkedMapOf<String, AppEntry6>()
            val categories = listOf(
                Intent.CATEGORY_LEANBACK_LAUNCHER,
                Intent.CATEGORY_LAUNCHER
            )

            categories.forEach { category ->
                val intent = Intent(Intent.ACTION_MAIN).addCategory(category)
                // A failing query counts as an empty result, so one category's failure does not
                // stop the other from loading.
                val resolved = runCatching { pm.queryIntentActivities(intent, 0) }.getOrNull().orEmpty()

                resolved.forEach { info ->
                    val pkg = info.activityInfo.packageName
                    if (pkg == context.packageName) return@forEach
                    // The first activity seen for a package wins, and later activities of that
                    // package in either category are dropped.
                    if (discovered.containsKey(pkg)) return@forEach

                    // An explicit component intent with NEW_TASK and RESET_TASK_IF_NEEDED opens
                    // the app in its own task, resetting an existing task as a home launcher does.
                    val launchIntent = Intent(Intent.ACTION_MAIN)
                        .addCategory(category)
                        .setClassName(pkg, info.activityInfo.name)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        )

                    val appName = info.loadLabel(pm).toString()
                    discovered[pkg] = AppEntry6(appName, pkg, launchIntent)
                }
            }

            return discovered.values.sortedWith(ComparatorFactory(17))
        }
    }

    /**
     * Assigned in onCreateView; calling createShortcutButton before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var theme: TsTheme
    val adapter = LauncherAppAdapter(this)
    /**
     * LruCache counts entries by default, so this holds at most 64 items.
     */
    val iconCache = android.util.LruCache<Any, Any>(64)

    /**
     * toInt truncates: at density 2.0, 12dp gives 24px; at density 1.5, 1dp gives 1px.
     */
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()

    /**
     * Every shortcut gets a 12dp rounded background, 16dp by 8dp padding and a 12dp start margin
     * that separates it from the previous view in the row.
     */
    fun createShortcutButton(label: String, action: Mapper): Button {
        return Button(requireContext()).apply {
            text = label
            isAllCaps = false
            setTextColor(theme.text)
            textSize = 15f
            background = theme.createSurfaceDrawable(dpToPx(12).toFloat())
            setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
            onFocusChangeListener = FocusDispatcher(8, this@HomeFragment4)
            setOnClickListener(ClickDispatcher(7, action, this))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = dpToPx(12) }
        }
    }

    /**
     * False when arguments are null or lack the "safe" key, so normal mode is the default.
     */
    fun isSafeMode(): Boolean =
        arguments?.getBoolean("safe") == true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        // Must run before any createShortcutButton call below, which reads theme.
        theme = ThemeProvider.current(ctx)

        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dpToPx(24), 0, 0)
            // Safe mode uses a solid background
            if (isSafeMode()) {
                background = theme.createSurfaceDrawable(0f)
            }
        }

        // Clock row
        val headerRow = LinearLayout(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(56), 0, dpToPx(56), 0)

            // Both formats are "HH:mm", so the clock shows 24-hour time whatever the system
            // setting.
            val clock = android.widget.TextClock(ctx).apply {
                format24Hour = "HH:mm"
                format12Hour = "HH:mm"
                textSize = 40f
                setTextColor(theme.text)
            }
            addView(clock)

            val spacer = View(ctx)
            // Zero width with weight 1 takes all spare width, pushing the buttons to the row's
            // end.
            addView(spacer, LinearLayout.LayoutParams(0, 1, 1f))
            val btnMic = createShortcutButton(
                getString(R.string.home_safe_shortcut_assistant),
                ActionRouter(9)
            ).apply {
                // Tags the button under R.id.ts_coach_anchor so it can be found later by that key.
                setTag(R.id.ts_coach_anchor, "mic")
            }
            addView(btnMic)
            val btnSettings = createShortcutButton(
                getString(R.string.home_safe_shortcut_personalize),
                ActionRouter(10)
            ).apply {
                setTag(R.id.ts_coach_anchor, "settings")
            }
            addView(btnSettings)

            addView(
                createShortcutButton(
                    getString(R.string.home_safe_shortcut_settings),
                    ActionRouter(11)
                )
            )

            // The set-default shortcut appears only while this app is not the default launcher.
            if (!LauncherUtils.isDefaultLauncher(ctx)) {
                addView(
                    createShortcutButton(
                        getString(R.string.home_safe_shortcut_set_default),
                        ActionRouter(12)
                    )
                )
            }
        }
        root.addView(headerRow)
        // Runs after every button has been added, so all of them are covered.
        AppUtils.setupFocusNavigation(headerRow)

        // Safe-mode banner — shown only in safe mode
        if (isSafeMode()) {
            val safeBanner = TextView(ctx).apply {
                text = getString(R.string.home_safe_mode_notice)
                setTextColor(theme.text)
                textSize = 15f
                setPadding(dpToPx(56), dpToPx(12), dpToPx(56), dpToPx(4))
            }
            root.addView(safeBanner)

            // "Retry Full Mode" quick action
            val retryBtn = createShortcutButton(
                getString(R.string.home_safe_retry_full),
                HomeFragmentAction(this, 1)
            ).apply {
                (layoutParams as LinearLayout.LayoutParams).marginStart = dpToPx(56)
            }
            // Its start margin is changed to 56dp so it lines up with the banner's padding instead
            // of the 12dp row spacing.
            root.addView(retryBtn)
        }

        // RecyclerView grid
        val recycler = AppGridView(ctx, false).apply {
            // LOW class devices get 5 columns, others 6
            val spanCount = if (DeviceInfoProvider.INSTANCE.get(ctx).tier == PerformanceClass.LOW) 5 else 6
            // Safe mode ignores the stored preference: a LOW device always gets 5 columns there.
            val appsPerRow = if (isSafeMode()) spanCount else HomeDisplayPrefs.resolveAppsPerRow(ctx, spanCount)
            val manager = GridLayoutManager(ctx, appsPerRow)
            layoutManager = manager
            clipToPadding = false
            clipChildren = false
            setPadding(dpToPx(48), dpToPx(24), dpToPx(48), dpToPx(48))
            setHasFixedSize(true)
            setItemViewCacheSize(12)
            // With no item animator, the list swaps that onResume submits redraw without
            // animations.
            itemAnimator = null // disable item animations

            if (isSafeMode()) {
                // SAFE MODE: app grid only — no channel rows
                adapter = this@HomeFragment4.adapter
            } else {
                // NORMAL MODE: preview card and channel rows as a header above the app grid
                val fullAdapter = LinearLayout(ctx).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false

                    val previewHeader = FocusableView(0f, 6, ctx)
                    // Pointing left focus at itself keeps D-pad left on the card, provided the
                    // card has an id.
                    previewHeader.nextFocusLeftId = previewHeader.id
                    val previewWidth = dpToPx(320)
                    val previewHeight = dpToPx(180)
                    addView(previewHeader, LinearLayout.LayoutParams(previewWidth, previewHeight).also {
                        it.marginStart = dpToPx(8)
                        it.bottomMargin = dpToPx(8)
                    })
                    previewHeader.loadItems(this@HomeFragment4)

                    // Card width, edge, per-row limit, listener, rows and title size are given;
                    // every other option keeps its default.
                    val rowOptions = RowOptions(200, 8, 0, null, 3, 15f, 1015412)
                    ChannelHelper.attachChannelRows(this, this@HomeFragment4, rowOptions)
                }
                // The span lookup is set only in normal mode, where the header adapter comes
                // before the app items.
                manager.spanSizeLookup = GridSpanSizeLookup(manager)
                // The inner app adapter is the same instance that onResume refreshes, so apps
                // update without rebuilding the header.
                adapter = ConcatAdapter(
                    AppAdapter(1, fullAdapter),
                    this@HomeFragment4.adapter
                )
            }
        }

        // Height 0 with weight 1 lets the grid fill whatever vertical space the header and banner
        // leave.
        root.addView(
            recycler,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it happens once per fragment instance rather than on every
        // view rebuild.
        PackageChangeNotifier.observe(this, HomeFragmentAction(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Uses the application context so the background load holds no reference to the Activity,
        // and returns early when the fragment is detached.
        val ctx = context?.applicationContext ?: return
        // lifecycleScope cancels the load if the fragment is destroyed, and submitList runs back
        // on the main thread. Reloading on every resume picks up apps installed while the screen
        // was away.
        lifecycleScope.launch {
            val apps = withContext(Dispatchers.IO) { loadLauncherApps(this@HomeFragment4, ctx) }
            adapter.submitList(apps)
        }
    }

}
