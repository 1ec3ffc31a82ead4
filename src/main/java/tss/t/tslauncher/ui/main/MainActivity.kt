/*
 * Runs the launcher's home screen and picks one of three paths when it is created. If LaunchGate
 * refuses, it shows a placeholder and sets splashShown. On a phone it builds a search-and-grid
 * layout in code around a PhoneHomeController stored in launcherSearch. Otherwise it loads
 * activity_main and chooses a HomeMode from SafeLaunch preferences, counting crashes and falling
 * back until openHomeMode succeeds. isHomeBlocked reads splashShown, launcherSearch and homeMode,
 * so the gated, phone, SAFE and ERROR cases skip most later lifecycle work. onStart must attach
 * the BackgroundManager before applyTheme and the wallpaper code use it, and onStop marks the
 * current mode stable.
 */
package tss.t.tslauncher.ui.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SinglePresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import common.AccountSession
import common.ActivityTracker
import common.Analytics
import common.AppContextWrapper
import app.core.AssistantLauncher
import common.BootInfo
import common.BrowseReloadTask
import common.CallbackFunction
import common.ChildFocusListener
import app.core.ShelfFragment as CinemaHomeFragment
import common.ClearRamTask
import common.ContentViewHelper
import common.DefaultNetworkCallback
import app.core.DeferredAction
import app.core.WeatherWidgetFragment as DesktopHomeFragment
import common.DeviceProfiles
import common.DeviceType
import app.core.DockHomeFragment
import app.core.ErrorFragment as ErrorHomeFragment
import common.ExitReasons
import common.ExitRecord
import common.FailedAccountState
import app.core.Screen as FeatureHint
import common.ForegroundActivity
import common.GalaxyBackgroundView
import common.GalaxyWallpaperTask
import app.core.HomeFragment4 as GridHomeFragment
import app.core.CoachMarks as HintManager
import common.HomeMode
import common.HomeModeRunnable
import common.HomeModeViewModel
import common.HomeOverlayFragment
import common.HomeRunnable
import common.HomeSync
import common.HomeViewModelFactory
import common.IdleTracker
import common.InjectionListener
import common.LaunchGate
import common.LaunchTracker
import app.core.LauncherUtils
import common.ListenerAdapter
import app.core.HomeFragment2 as LiteHomeFragment
import common.LocaleInfo
import common.MainActivityCallbacks
import app.core.HomeFragment as MainBrowseFragment
import app.core.KidsHomeFragment as ModesHomeFragment
import common.MonitorCallback
import app.core.ConnectivityMonitor as NetworkMonitor
import common.NetworkStateListener
import common.OverlayPrefs
import common.PerformanceClass
import common.PermissionStatus
import common.PermissionUtils
import common.PhoneAppsLoadTask
import common.PhoneClickListener
import common.PhoneGridSpanLookup
import app.core.AccountSearchController as PhoneHomeController
import app.core.ProgressDialogFragment
import app.core.DeferredAction as PromptCallback
import common.PushTopics
import app.core.TextWatcherAdapter as QueryWatcher
import app.core.ChannelHelper as RemoteKeyActions
import common.RequiredPermissions
import common.SafeLaunch
import app.core.HomeSettingsTarget as SettingsEntry
import app.core.HomeShelfFragment as ShelfHomeFragment
import app.core.SpotlightFragment as SpotlightHomeFragment
import common.StartupTask
import common.StatusBarActions
import common.StatusBarFragment
import app.core.StatusBarItem
import app.core.StatusBarPresenter
import app.core.Task3
import common.StatusUpdateTask
import app.core.FocusController as StudioHomeFragment
import common.SuggestedApp
import common.SuggestedApps
import common.ThemeStore
import common.ThemeWallpaperTask
import app.core.KeyEventSource as TriggerSource
import common.UpdateCheckTask
import common.UpdateChecker
import common.WallpaperColorTask
import app.core.RunnableTask as WindowSetupRunnable
import common.WindowTweaks
import common.ActivityComponentHolder
import common.GeneratedComponentOwner
import common.RetainedViewModel
import app.core.ResultHolder
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import tss.t.tscore.TSApplication
import tss.t.tscore.utils.ContextUtilsKt.createDefaultHomeIntent
import tss.t.tscore.utils.ContextUtilsKt.registerReceiverForActions
import tss.t.tscore.utils.ContextUtilsKt.unregisterReceiverSafely
import tss.t.tslauncher.permissions.OnboardingActivity
import tss.t.tslauncher.receivers.DateTimeReceiver
import tss.t.tslauncher.receivers.ScreenOnOffReceivers
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.main.fragments.RecommendationChannelsFragment
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

/**
 * Also serves as the component holder: generatedComponent and componentManager hand out one lazily
 * built ActivityComponentHolder. The mutable fields below carry state from onCreate into onStart,
 * onResume, onStop and onDestroy rather than being rebuilt each time.
 */
class MainActivity : app.core.BaseActivity(), GeneratedComponentOwner {

    /**
     * Set to true only in onCreate's LaunchGate branch. While it is true, key handling,
     * onNewIntent, onResume and isHomeBlocked all skip home behaviour.
     */
    var splashShown = false
    /**
     * Holds the StatusUpdateTask job. onStart cancels the previous job before launching a new one
     * and onStop cancels it, so at most one runs while the activity is started.
     */
    var statusJob: Job? = null
    /**
     * Created on first use by setDimOverlay, inserted behind the other children of
     * browse_container_dock, and reused from then on.
     */
    var dimOverlay: GalaxyBackgroundView? = null
    /**
     * Assigned in initViewModel and cleared in clearViewModel, so it is non-null only between the
     * framework's onCreate and onDestroy.
     */
    var viewModel: ResultHolder? = null
    /**
     * Latch for the long-press OK shortcut in dispatchKeyEvent. Once the assistant has been
     * launched, it swallows the rest of that key's events.
     */
    var longPressHandled = false
    /**
     * The mode that was actually opened, or restored from saved state; it stays null on the gated
     * and phone paths. KIDS suppresses prompts and update checks, and SAFE and ERROR make
     * isHomeBlocked true.
     */
    var homeMode: HomeMode? = null
    /**
     * Non-null only on the phone path. Its presence alone tells the other methods that the phone
     * layout is showing.
     */
    var launcherSearch: PhoneHomeController? = null
    /**
     * Holds the WallpaperColorTask job. applyTheme cancels it first, so a slow colour task started
     * earlier cannot land after a newer theme choice.
     */
    var colorJob: Job? = null
    /**
     * The last key passed to isSameThemeKey that did not match, used to skip regenerating an
     * identical wallpaper.
     */
    var lastThemeKey: String? = null
    /**
     * registerPushToken subscribes to a topic only while this is false.
     */
    var topicSubscribed = false
    /**
     * Set only for FULL mode or when a restored MainBrowseFragment is found. openHomeMode nulls it
     * before switching modes, and onDestroy nulls it as well.
     */
    var browseFragment: MainBrowseFragment? = null
    var modeViewModel: HomeModeViewModel? = null
    /**
     * Assigned in onStart, which is skipped when isHomeBlocked is true. Reading it earlier, as
     * isSameThemeKey, getBackgroundManager and setBackgroundDrawable do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBackgroundManager: BackgroundManager

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully constructed
     * manager published by another thread.
     */
    @Volatile
    var activityComponentManager: ActivityComponentHolder? = null
    var statusBarFragment: StatusBarFragment? = null
    /**
     * Monitor that guards the one-time creation of activityComponentManager.
     */
    val lock = Any()
    var injected = false

    /**
     * The listener runs once a context is available, which happens before onCreate, so whatever
     * InjectionListener sets up is in place when onCreate starts.
     */
    init {
        addOnContextAvailableListener(InjectionListener(this, 0))
    }

    /**
     * Result launchers must be registered before the activity reaches STARTED, so both are created
     * as property initialisers. This one carries the default-home role request on API 29 and
     * above.
     */
    val roleRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(1, this)::onActivityResult)
    /**
     * Used by requestMissingPermissions; the MainActivityCallbacks instance receives the granted
     * map.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MainActivityCallbacks(2, this)::onActivityResult)
    val dateTimeReceiver = DateTimeReceiver()
    /**
     * Lazy, so the receiver object exists only once onCreate registers it. onDestroy unregisters
     * it only when isHomeBlocked is false, the same condition under which onCreate reaches
     * registration.
     */
    val screenReceiversProvider by lazy { ScreenOnOffReceivers() }
    val statusListener = StatusBarActions(this)
    val updateChecker = UpdateChecker(this)
    /**
     * Starts at -1 so that the first applyTheme call normally sees a changed dim percentage.
     */
    var lastOverlayPercent = -1
    val pendingPackages = HashSet<String>()
    /**
     * Added to NetworkMonitor on every onResume.
     */
    val packageChangeListener = NetworkStateListener(this)
    /**
     * Posted to the decor view 2500 ms after each onResume. onResume removes any earlier posting
     * first, and onStop removes it entirely.
     */
    val delayedHideRunnable = HomeRunnable(28, this)

    /**
     * Wraps the base context before super sees it, so every resource and service lookup in this
     * activity goes through AppContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppContextWrapper.wrap(newBase))
    }

    /**
     * Calls the framework's onCreate itself, so each onCreate branch must call this exactly once
     * and before setContentView. The gated and phone branches pass null, which discards any saved
     * fragment state on those paths. An invalid holder is seeded with the default creation extras.
     */
    fun initViewModel(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = ViewModelProvider(this)[RetainedViewModel::class.java].holder
        viewModel = holder
        if (holder.payload == null) {
            holder.payload = defaultViewModelCreationExtras
        }
    }

    /**
     * Finishes this instance and starts a fresh one with a MAIN/HOME intent, cross-fading between
     * them. It is used by the reload extra in onNewIntent and by the needsRestart flag in
     * onResume.
     */
    fun restartLauncher() {
        finish()
        startActivity(
            Intent(this, MainActivity::class.java)
                .setAction("android.intent.action.MAIN")
                .addCategory("android.intent.category.HOME")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Called from both onResume and onWindowFocusChanged, so the RESUMED check stops it from
     * firing while the window gains focus before resume. HOME_SETTINGS wins over HOME_ASSISTANT.
     * For example, if only the settings id is in shownIds, the assistant hint is shown with source
     * "mic". A null hint state means nothing is shown.
     */
    fun showPendingPrompt() {
        if (isHomeBlocked() || homeMode == HomeMode.KIDS) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // First hint the user has not seen yet; no state means nothing to show
        val firstOrNull = listOf(FeatureHint.HOME_SETTINGS, FeatureHint.HOME_ASSISTANT).firstOrNull { feature ->
            val state = HintManager.loadState(this)
            state != null && !state.seen.contains(feature.id)
        } ?: return
        val source = if (firstOrNull == FeatureHint.HOME_SETTINGS) "settings" else "mic"
        HintManager.scheduleShow(1800L, firstOrNull, this, PromptCallback(13, this, source), false)
    }

    fun openHomeMode(mode: HomeMode) {
        // Removes every attached fragment, each in its own commit, and ignores individual failures
        // so one bad fragment cannot block the switch. The commits are queued in order, ahead of
        // the replace below.
        for (fragment in supportFragmentManager.fragments) {
            try {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            } catch (_: Throwable) {
            }
        }

        // Cleared so that modes which never create these fragments do not keep references to the
        // old ones.
        browseFragment = null
        statusBarFragment = null

        when (mode) {
            // FULL is the only mode that keeps the status bar; every other branch calls
            // hideStatusBar. The listener is set on the new instance right after the commit is
            // queued.
            HomeMode.FULL -> {
                findViewById<android.view.View>(R.id.main_status_bar_fragment)!!.visibility = View.VISIBLE
                val browse = MainBrowseFragment()
                browseFragment = browse
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, browse).commit()
                val statusBar = StatusBarFragment()
                statusBarFragment = statusBar
                supportFragmentManager.beginTransaction().replace(R.id.main_status_bar_fragment, statusBar).commit()
                statusBarFragment?.listener = statusListener
            }
            HomeMode.LITE -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, LiteHomeFragment()).commit()
            }
            // GRID and SAFE share GridHomeFragment and differ only in its "safe" argument.
            HomeMode.GRID, HomeMode.SAFE -> {
                hideStatusBar()
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = GridHomeFragment()
                val arguments = Bundle()
                arguments.putBoolean("safe", mode == HomeMode.SAFE)
                fragment.arguments = arguments
                transaction.replace(R.id.main_browse_fragment, fragment)
                transaction.commit()
            }
            // These fragments receive the enum name as the "mode" argument, so a fragment opened
            // for KIDS reads "KIDS".
            HomeMode.KIDS, HomeMode.MODES, HomeMode.POSTERS -> {
                hideStatusBar()
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = ModesHomeFragment()
                val arguments = Bundle()
                arguments.putString("mode", mode.name)
                fragment.arguments = arguments
                transaction.replace(R.id.main_browse_fragment, fragment)
                transaction.commit()
            }
            HomeMode.DOCK, HomeMode.BENTO, HomeMode.TABS -> {
                hideStatusBar()
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = DockHomeFragment()
                val arguments = Bundle()
                arguments.putString("mode", mode.name)
                fragment.arguments = arguments
                transaction.replace(R.id.main_browse_fragment, fragment)
                transaction.commit()
            }
            HomeMode.SHELF -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, ShelfHomeFragment()).commit()
            }
            HomeMode.CINEMA -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, CinemaHomeFragment()).commit()
            }
            HomeMode.DESKTOP -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, DesktopHomeFragment()).commit()
            }
            HomeMode.STUDIO -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction().replace(R.id.main_browse_fragment, StudioHomeFragment()).commit()
            }
            HomeMode.SPOTLIGHT, HomeMode.SIDEBAR -> {
                hideStatusBar()
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = SpotlightHomeFragment()
                val arguments = Bundle()
                arguments.putString("mode", mode.name)
                fragment.arguments = arguments
                transaction.replace(R.id.main_browse_fragment, fragment)
                transaction.commit()
            }
            // ERROR commits synchronously and tolerates saved state, so the last fallback is
            // attached immediately. The other branches use commit, which only queues the work, so
            // the caller's runCatching sees only exceptions thrown while building and queuing.
            HomeMode.ERROR -> {
                hideStatusBar()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_browse_fragment, ErrorHomeFragment())
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Reports a match only when the key equals the previous one and the background already holds a
     * drawable. Otherwise it stores the key and reports no match. For example, "galaxy:1280x720"
     * twice returns false and then true only if a drawable was set in between. It reads
     * mBackgroundManager, so it must run after onStart.
     */
    fun isSameThemeKey(key: String): Boolean {
        if (key == lastThemeKey && mBackgroundManager.drawable != null) {
            return true
        }
        lastThemeKey = key
        return false
    }

    /**
     * Pulls the browse area up by zeroing its top margin, but only when its params are margin
     * params, and changes the status bar container's visibility.
     */
    fun hideStatusBar() {
        findViewById<android.view.View>(R.id.main_browse_fragment)!!.run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin = 0
                layoutParams = lp
            }
        }
        findViewById<android.view.View>(R.id.main_status_bar_fragment)!!.visibility = View.GONE
    }

    /**
     * Low-performance devices wider than 1280 px get a scaled-down wallpaper. For example, at
     * 1920x1080, f = 1280/1920, giving 1280x720. Results never go below 320x180. If the same size
     * is already on screen, it only re-enables the dim overlay instead of relaunching
     * GalaxyWallpaperTask.
     */
    fun applyWallpaper() {
        val metrics = resources.displayMetrics
        val f = if (DeviceProfiles.get(this).performanceClass == PerformanceClass.LOW && metrics.widthPixels > 1280) {
            1280f / metrics.widthPixels
        } else {
            1f
        }
        val widthPixels = (metrics.widthPixels * f).toInt().coerceAtLeast(320)
        val heightPixels = (metrics.heightPixels * f).toInt().coerceAtLeast(180)
        if (isSameThemeKey("galaxy:${widthPixels}x$heightPixels")) {
            setDimOverlay(true)
            return
        }
        lifecycleScope.launch(block = GalaxyWallpaperTask(this, widthPixels, heightPixels, null))
    }

    /**
     * Cancels the pending colour task first, so only the path chosen below can set the background.
     */
    fun applyTheme() {
        colorJob?.cancel(null)
        val overlayPercent = OverlayPrefs.getDimPercent(this)
        if (overlayPercent != lastOverlayPercent) {
            lastOverlayPercent = overlayPercent
            try {
                mBackgroundManager.setDimLayer(ColorDrawable(Color.argb(overlayPercent * 255 / 100, 0, 0, 0)))
            } catch (_: Throwable) {
            }
        }

        // With a stored theme the dim overlay is turned off. The key also names the theme, for
        // example "theme:<theme>:1280x720", so changing either the theme or the size regenerates
        // the wallpaper. The method then returns without starting a colour task.
        if (ThemeStore.hasTheme(this)) {
            setDimOverlay(false)
            val theme = ThemeStore.getTheme(this)
            val metrics = resources.displayMetrics
            val isLowQuality = DeviceProfiles.get(this).performanceClass == PerformanceClass.LOW
            val f = if (isLowQuality && metrics.widthPixels > 1280) 1280f / metrics.widthPixels else 1f
            val widthPixels = (metrics.widthPixels * f).toInt().coerceAtLeast(320)
            val heightPixels = (metrics.heightPixels * f).toInt().coerceAtLeast(180)
            val themeKey = "theme:$theme:${widthPixels}x$heightPixels"
            if (!isSameThemeKey(themeKey)) {
                lifecycleScope.launch(block = ThemeWallpaperTask(this, theme, widthPixels, heightPixels, isLowQuality, null))
            }
            return
        }
        // Without a theme, the wallpaper colour is computed by WallpaperColorTask, and its job is
        // kept so the next applyTheme can cancel it.
        colorJob = lifecycleScope.launch(block = WallpaperColorTask(this, null))
    }

    /**
     * Home shortcuts apply only on the TV layout, outside KIDS mode. A mapped remote key is
     * performed and consumed before anything else.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        if (!splashShown && launcherSearch == null && homeMode != HomeMode.KIDS) {
            RemoteKeyActions.PRIMARY.findMapping(this, keyCode)?.let {
                RemoteKeyActions.handleDockKey(this, it, event, TriggerSource.REMOTE_KEY)
                return true
            }
            // Long press on OK / Enter opens the assistant when enabled
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) &&
                getSharedPreferences("ts_assistant", 0).getBoolean("long_ok_assistant", false)
            ) {
                // A fresh first event (action 0, repeat 0) clears the latch. Once it is set,
                // events are swallowed until one with action 1 arrives, so the focused view never
                // receives the tail of a press that opened the assistant.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) longPressHandled = false
                if (longPressHandled) {
                    if (event.action == KeyEvent.ACTION_UP) longPressHandled = false
                    return true
                }
                if (event.action == KeyEvent.ACTION_DOWN && event.isLongPress) {
                    val currentFocus = currentFocus
                    // Views with their own long-click behaviour keep the long press; the assistant
                    // opens only when nothing is focused or the focused view is not
                    // long-clickable.
                    if (currentFocus == null || !currentFocus.isLongClickable) {
                        longPressHandled = true
                        AssistantLauncher.launchAssistant(this, TriggerSource.REMOTE_KEY)
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Runs the framework's onDestroy before clearing the holder. Because onDestroy calls this
     * first, super.onDestroy runs before the receivers are unregistered.
     */
    fun clearViewModel() {
        super.onDestroy()
        viewModel?.payload = null
    }

    /**
     * Asks for at most one group per call: both location permissions together first. Once those
     * are granted, it asks for network state, then on a later call for Wi-Fi state. Called only
     * from onCreate after onboarding is done.
     */
    fun requestMissingPermissions() {
        val hasCoarse = PermissionUtils.isGranted(this, "android.permission.ACCESS_COARSE_LOCATION")
        val launcher = permissionLauncher
        if (hasCoarse && PermissionUtils.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            if (!PermissionUtils.isGranted(this, "android.permission.ACCESS_NETWORK_STATE")) {
                launcher.launch(arrayOf("android.permission.ACCESS_NETWORK_STATE"))
                return
            }
            if (!PermissionUtils.isGranted(this, "android.permission.ACCESS_WIFI_STATE")) {
                launcher.launch(arrayOf("android.permission.ACCESS_WIFI_STATE"))
                return
            }
            if (Build.VERSION.SDK_INT < 33 &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
            ) {
                return
            }
            PermissionUtils.isGranted(this, "android.permission.INSTALL_PACKAGES")
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            packageName
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            packageName
            return
        }
        launcher.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
    }

    /**
     * Delegates to the lazily created component manager.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Needs browse_container_dock and does nothing without it. On low-performance devices enabling
     * is ignored, but disabling still works.
     */
    fun setDimOverlay(z4: Boolean) {
        val container = findViewById<ViewGroup>(R.id.browse_container_dock) ?: return
        if (z4 && DeviceProfiles.get(this).performanceClass == PerformanceClass.LOW) return

        if (z4) {
            // The overlay is built once and inserted at child index 0, so it draws beneath the
            // rest of the container.
            val overlay = dimOverlay ?: GalaxyBackgroundView(this).apply {
                dimOverlay = this
                container.addView(this, 0, ViewGroup.LayoutParams(-1, -1))
            }
            // Higher dim percentages make the overlay more transparent; for example, 30 gives
            // alpha 0.7.
            overlay.alpha = 1f - OverlayPrefs.getDimPercent(this) / 100f
            overlay.visibility = View.VISIBLE
            // Animation starts only when resumed; otherwise onResume starts it later if the
            // overlay is visible.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) overlay.start()
        } else {
            dimOverlay?.run { stop(); visibility = View.GONE }
        }
    }

    /**
     * Runs on every onResume and subscribes only while topicSubscribed is false. A locale with no
     * topic never subscribes. Success goes through ListenerAdapter to the CallbackFunction, and
     * failure goes to MainActivityCallbacks.
     */
    fun registerPushToken() {
        if (!topicSubscribed) {
            val topic = PushTopics.topicFor(LocaleInfo.current())
            if (topic != null) {
                val task = FirebaseMessaging.getInstance().subscribeToTopic(topic)
                val onSubscribed = CallbackFunction(18, this)
                val successListener = ListenerAdapter(3, onSubscribed)
                task.addOnSuccessListener(successListener)
                task.addOnFailureListener(MainActivityCallbacks(0, this))
            }
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the manager exists,
     * and the second check under the lock stops two threads from both creating one.
     */
    fun componentManager(): ActivityComponentHolder {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentHolder(this, 0)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * On the phone layout, a non-empty query is cleared first. With an empty query, the activity
     * finishes only when another package resolves as home, and when this app is home, back does
     * nothing.
     */
    override fun onBackPressed() {
        val controller = launcherSearch
        if (controller != null) {
            if (controller.query.isNotEmpty()) {
                controller.searchField.setText("")
                return
            }
            val currentLauncher = packageManager.resolveActivity(
                Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"),
                65536
            )?.activityInfo?.packageName
            if (currentLauncher != packageName) {
                finish()
                return
            }
            return
        }

        // On TV, super handles back only when more than one fragment back-stack entry exists, so
        // back never finishes the home screen itself.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
            return
        }

        val statusBar = statusBarFragment
        if (statusBar != null) {
            try {
                // Walks from the status bar's first row to its single presenter. Any shape
                // mismatch produces null and leaves focus alone.
                val rows = statusBar.rowsAdapter as? ArrayObjectAdapter
                val firstRow = rows?.get(0) as? ListRow
                val selector = firstRow?.adapter?.presenterSelector as? SinglePresenterSelector
                val presenter = selector?.presenters?.get(0) as? StatusBarPresenter

                if (presenter != null) {
                    val focusedV = presenter.lastFocusedView
                    if (focusedV != null && focusedV.isFocused) {
                        // Move focus back to the voice button before leaving the status bar
                        if (presenter.lastFocusedView?.id != R.id.ic_voice) {
                            val parentViewGroup = presenter.lastFocusedView?.parent as? ViewGroup
                            if (parentViewGroup != null) {
                                val micView = parentViewGroup.findViewById<View?>(R.id.ic_voice)
                                if (micView != null) {
                                    presenter.lastFocusedView = micView
                                    micView.requestFocus()
                                    return
                                }
                            }
                        }
                    } else {
                        // When the remembered status-bar view is not focused, back returns focus
                        // to it instead of leaving the screen.
                        presenter.lastFocusedView?.requestFocus()
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When launch is not allowed, only a plain placeholder is shown. splashShown makes every
        // later callback skip home work, and the activity is recreated once access is decided.
        if (!LaunchGate.isAllowed(this)) {
            splashShown = true
            initViewModel(null)
            val placeholder = View(this)
            placeholder.setBackgroundColor(-16777216)
            setContentView(placeholder)
            LaunchGate.requestAccess(this) { recreate() }
            return
        }

        // The phone layout is assembled entirely in code as a vertical column: header, search
        // field, then an app grid that takes the remaining height.
        if (DeviceType.isPhone(this)) {
            initViewModel(null)
            requestedOrientation = -1
            val controller = PhoneHomeController(this)
            val result = LinearLayout(this)
            result.orientation = 1
            result.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(-15459525, -16052192))
            result.layoutParams = ViewGroup.LayoutParams(-1, -1)
            val header = LinearLayout(this)
            header.orientation = 0
            header.gravity = 16
            val logo = ImageView(this)
            logo.setImageResource(R.drawable.ts_logo_mark)
            val style = controller.styler
            header.addView(logo, LinearLayout.LayoutParams(style.dpToPx(36), style.dpToPx(36)))
            val string = getString(R.string.phone_brand)
            val title = TextView(this)
            val spannableString = SpannableString(string)
            // The accent applies only when "TV" occurs after the first character. For example, if
            // it starts at index 4, the span runs from 4 to the end. At index 0 or when it is
            // absent, no span is set.
            val accentStart = string.indexOf("TV")
            // Accent color from the "TV" part of the brand to the end
            if (accentStart > 0) {
                spannableString.setSpan(ForegroundColorSpan(-14494738), accentStart, string.length, 33)
            }
            title.text = spannableString
            title.setTextColor(-1)
            title.setTextSize(2, 19f)
            title.typeface = style.bodyTypeface
            title.setSingleLine(true)
            val titleParams = LinearLayout.LayoutParams(0, -2, 1f)
            titleParams.marginStart = style.dpToPx(12)
            header.addView(title, titleParams)
            val clock = TextClock(this)
            clock.format12Hour = "h:mm"
            clock.format24Hour = "HH:mm"
            clock.setTextColor(-1)
            clock.setTextSize(2, 22f)
            clock.typeface = style.titleTypeface
            header.addView(clock, LinearLayout.LayoutParams(-2, -2))
            val accountChip = FrameLayout(this)
            accountChip.contentDescription = getString(R.string.personalize_section_account)
            accountChip.isClickable = true
            accountChip.setOnClickListener(PhoneClickListener(controller, 3))
            controller.accountChip = accountChip
            controller.renderAccountChip()
            val chipParams = LinearLayout.LayoutParams(style.dpToPx(40), style.dpToPx(40))
            chipParams.marginStart = style.dpToPx(12)
            header.addView(controller.accountChip, chipParams)
            val settingsButton = ImageView(this)
            settingsButton.setImageResource(R.drawable.ic_phone_settings)
            settingsButton.imageTintList = ColorStateList.valueOf(-6049338)
            settingsButton.setPadding(style.dpToPx(9), style.dpToPx(9), style.dpToPx(9), style.dpToPx(9))
            settingsButton.background = style.createRoundedBackground(352321535, style.dpToPx(20).toFloat(), null)
            settingsButton.contentDescription = getString(R.string.personalize_settings_title)
            settingsButton.isClickable = true
            val focusForeground = style.getSelectableBackground()
            if (focusForeground != null) {
                settingsButton.foreground = focusForeground
            }
            settingsButton.setOnClickListener(PhoneClickListener(controller, 0))
            val settingsParams = LinearLayout.LayoutParams(style.dpToPx(40), style.dpToPx(40))
            settingsParams.marginStart = style.dpToPx(12)
            header.addView(settingsButton, settingsParams)
            result.addView(header, LinearLayout.LayoutParams(-1, -2))
            val searchField = EditText(this)
            searchField.hint = getString(R.string.phone_search_hint)
            searchField.setHintTextColor(-6049338)
            searchField.setTextColor(-1)
            searchField.setTextSize(2, 15f)
            searchField.typeface = style.bodyTypeface
            searchField.setSingleLine(true)
            searchField.inputType = 524289
            searchField.imeOptions = 3
            searchField.background = style.createRoundedBackground(352321535, style.dpToPx(25).toFloat(), 620756991)
            searchField.setPadding(style.dpToPx(18), 0, style.dpToPx(18), 0)
            getDrawable(R.drawable.ic_phone_search)?.mutate()?.let { d ->
                d.setBounds(0, 0, style.dpToPx(22), style.dpToPx(22))
                d.setTint(-6049338)
                searchField.setCompoundDrawablesRelative(d, null, null, null)
            }
            searchField.compoundDrawablePadding = style.dpToPx(12)
            // Typing feeds the controller through QueryWatcher, and onBackPressed reads
            // controller.query to decide whether back clears the field.
            searchField.addTextChangedListener(QueryWatcher(1, controller))
            controller.searchField = searchField
            val searchParams = LinearLayout.LayoutParams(-1, style.dpToPx(50))
            searchParams.topMargin = style.dpToPx(16)
            result.addView(searchField, searchParams)
            val configuration = resources.configuration
            // Wide layouts use 96 dp per column, clamped to 5..8, and narrow ones use 84 dp,
            // clamped to 4..5. For example, 960 dp landscape gives 10, clamped to 8. 400 dp
            // portrait gives 4, and 480 dp gives 5.
            val gridColumn = if (configuration.orientation == 2 || configuration.smallestScreenWidthDp >= 600) {
                (configuration.screenWidthDp / 96).coerceIn(5, 8)
            } else {
                (configuration.screenWidthDp / 84).coerceIn(4, 5)
            }
            val grid = RecyclerView(this, null)
            val gridLayoutManager = GridLayoutManager(this, gridColumn)
            // The lookup gets the same column count, so items can span full rows in a grid whose
            // width it knows.
            gridLayoutManager.spanSizeLookup = PhoneGridSpanLookup(controller, gridColumn)
            grid.layoutManager = gridLayoutManager
            grid.adapter = controller.adapter
            grid.clipToPadding = false
            grid.overScrollMode = 2
            grid.setPadding(0, style.dpToPx(16), 0, style.dpToPx(16))
            result.addView(grid, LinearLayout.LayoutParams(-1, 0, 1f))
            ViewCompat.setOnApplyWindowInsetsListener(result, ListenerAdapter(6, controller))
            val phoneWindow = window
            if (Build.VERSION.SDK_INT >= 29) {
                WindowTweaks.disableNavigationContrast(phoneWindow)
                WindowTweaks.disableStatusContrast(phoneWindow)
            }
            phoneWindow.navigationBarColor = -16052192
            // Posted so the window setup runs after the view hierarchy has been attached by
            // setContentView.
            result.post(WindowSetupRunnable(controller, phoneWindow))
            setContentView(result)
            // Assigned last; from here on isHomeBlocked and the key, intent and resume handlers
            // treat the activity as the phone layout.
            launcherSearch = controller
            return
        }

        initViewModel(savedInstanceState)
        setContentView(R.layout.activity_main)

        val safeLaunch = SafeLaunch.getInstance(this)
        val prefs = safeLaunch.prefs
        val deviceProfile = runCatching { DeviceProfiles.get(this) }.getOrNull()

        var safeMode: HomeMode? = null

        // A recreated activity reuses the fragments FragmentManager restored instead of calling
        // openHomeMode again. This happens only when a browse fragment exists and the saved mode
        // name parses.
        if (savedInstanceState != null) {
            val primaryNavigationFragment = supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
            val savedName = savedInstanceState.getString("state_home_mode")
            val savedMode = if (savedName != null) runCatching { HomeMode.valueOf(savedName) }.getOrNull() else null
            if (primaryNavigationFragment != null && savedMode != null) {
                if (primaryNavigationFragment is MainBrowseFragment) {
                    browseFragment = primaryNavigationFragment
                }
                val statusBar = supportFragmentManager.findFragmentById(R.id.main_status_bar_fragment) as? StatusBarFragment
                if (statusBar != null) {
                    statusBarFragment = statusBar
                    statusBar.listener = statusListener
                }
                // Recreated non-FULL modes need the status bar hidden again, because the layout
                // was just inflated fresh.
                if (savedMode != HomeMode.FULL) hideStatusBar()
                safeLaunch.markPending(savedMode)
                safeMode = savedMode
            }
        }

        if (safeMode == null) {
            val selectedMode = Ref.ObjectRef<HomeMode>()
            val initialMode: HomeMode
            if (deviceProfile != null) {
                // With no failure ever recorded, lastFailureAt is 0, so only the build check can
                // reset the counters. commit writes before returning, so the reset survives even
                // if the process dies right after.
                val versionCode = prefs.getLong("version_code", -1L)
                val lastFailureAt = prefs.getLong("last_failure_at", 0L)
                val now = System.currentTimeMillis()
                // Failure counters reset on a new build or a day after the last failure
                if (versionCode != 2612012L || (lastFailureAt > 0L && now - lastFailureAt > 86400000L)) {
                    val editor = prefs.edit()
                    for (mode in HomeMode.entries) {
                        editor.remove(SafeLaunch.failureKey(mode))
                    }
                    editor.putLong("version_code", 2612012L)
                    editor.remove("last_failure_at")
                    editor.commit()
                }
                // A stored pending_mode names the mode tried by an earlier launch. Whether it
                // counts as a failure depends on why that process exited.
                val pendingName = prefs.getString("pending_mode", null)
                if (pendingName != null) {
                    val pendingMode = runCatching { HomeMode.valueOf(pendingName) }.getOrNull()
                    if (pendingMode != null) {
                        val pendingAt = prefs.getLong("pending_at", 0L)
                        val context = safeLaunch.context
                        // On API 30+, it uses the first exit record in the returned order that is
                        // not older than pendingAt minus one second. For example, with pendingAt
                        // 100000, a record at 99500 qualifies and one at 98000 is skipped. No
                        // qualifying record, or another reason, counts nothing. Older APIs or a
                        // failed query count a failure.
                        run exitCheck@{
                            if (context != null && Build.VERSION.SDK_INT >= 30) {
                                val activityManager = context.getSystemService(ActivityManager::class.java)
                                if (activityManager != null) {
                                    val exits = runCatching {
                                        ExitReasons.query(activityManager, context.packageName)
                                    }.getOrNull()
                                    if (exits != null) {
                                        val record = exits
                                            .filter { it.processName == context.packageName }
                                            .map { ExitRecord(it.reason, it.timestamp) }
                                            .firstOrNull { !(pendingAt > 0L && it.timestamp < pendingAt - 1000L) }
                                        if (record == null) {
                                            pendingMode.toString()
                                            return@exitCheck
                                        }
                                        // Exit reasons 4..7: crash, native crash, ANR, initialization failure
                                        val reason = record.reason
                                        if (reason != 4 && reason != 5 && reason != 6 && reason != 7) {
                                            pendingMode.toString()
                                            return@exitCheck
                                        }
                                    }
                                }
                            }
                            Log.w(
                                "SafeLaunch",
                                "Previous launch of $pendingMode crashed / ANR'd before it became stable, counting a failure"
                            )
                            val editor = prefs.edit()
                            // A crashed earlier launch adds 1 to that mode's counter and stamps
                            // last_failure_at, which starts the one-day reset window.
                            editor.putInt(SafeLaunch.failureKey(pendingMode), prefs.getInt(SafeLaunch.failureKey(pendingMode), 0) + 1)
                            editor.putLong("last_failure_at", System.currentTimeMillis())
                            editor.commit()
                        }
                        // The pending marker is removed whether or not a failure was counted, so
                        // one crash is never counted twice.
                        val editor = prefs.edit()
                        editor.remove("pending_mode")
                        editor.remove("pending_at")
                        editor.apply()
                    }
                }

                // Modes with two or more failures are skipped for their fallback until ERROR,
                // which is never skipped. Two crashed launches (+1 each) or one exception while
                // opening (+2) are enough to skip a mode.
                var candidate = safeLaunch.resolveMode(deviceProfile)
                while (candidate != HomeMode.ERROR && prefs.getInt(SafeLaunch.failureKey(candidate), 0) >= 2) {
                    val failures = prefs.getInt(SafeLaunch.failureKey(candidate), 0)
                    Log.w("SafeLaunch", "Skipping $candidate after $failures failures")
                    candidate = candidate.fallback()
                }
                initialMode = candidate
            } else {
                // Without a device profile, the app goes straight to SAFE, bypassing the failure
                // counters.
                initialMode = HomeMode.SAFE
            }

            selectedMode.element = initialMode

            // Each attempt is marked pending before opening, so a crash inside it is seen on the
            // next launch. The loop ends on success or after ERROR has been tried.
            while (true) {
                safeLaunch.markPending(selectedMode.element)
                val attempt = runCatching { openHomeMode(selectedMode.element) }
                if (attempt.isSuccess || selectedMode.element == HomeMode.ERROR) break
                val crashlytics = FirebaseCrashlytics.getInstance()
                // The attempt failed here, so exceptionOrNull is non-null.
                crashlytics.recordException(attempt.exceptionOrNull()!!)
                val failedMode = selectedMode.element
                val e2 = attempt.exceptionOrNull()
                Log.e("SafeLaunch", "Home mode $failedMode failed", e2)
                val failureEditor = prefs.edit()
                // A synchronous failure costs 2, reaching the skip threshold at once. Removing
                // pending_mode stops the next launch from also counting it as a crash.
                failureEditor.putInt(SafeLaunch.failureKey(failedMode), prefs.getInt(SafeLaunch.failureKey(failedMode), 0) + 2)
                failureEditor.putLong("last_failure_at", System.currentTimeMillis())
                failureEditor.commit()
                val pendingEditor = prefs.edit()
                pendingEditor.remove("pending_mode")
                pendingEditor.commit()
                // Stored as "<SimpleClassName>: <message>"; for example, an IllegalStateException
                // with message "x" gives "IllegalStateException: x".
                val msg = if (e2 != null) "${e2.javaClass.simpleName}: ${e2.message}" else null
                val errorEditor = prefs.edit()
                errorEditor.putString("last_error", msg)
                errorEditor.commit()
                selectedMode.element = failedMode.fallback()
            }

            try {
                ContentViewHelper.setup(findViewById<View>(android.R.id.content))
            } catch (_: Throwable) {
            }

            FirebaseCrashlytics.getInstance().setCustomKey("home_mode", selectedMode.element.name)
            if (deviceProfile != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("device_profile", deviceProfile.label())
            }
            // The Ref holder is passed, not its value, so the runnable sees the mode the loop
            // settled on. It runs after the current message, once the decor view is handled.
            window.decorView.post(HomeModeRunnable(this, safeLaunch, selectedMode, 1))
            safeMode = selectedMode.element
        }

        homeMode = safeMode

        // SAFE and ERROR stop before focus listeners, receivers and onboarding. This is the same
        // condition isHomeBlocked uses, so onDestroy skips unregistering for them.
        if (safeMode == HomeMode.SAFE || safeMode == HomeMode.ERROR) return

        // The container must exist in activity_main; the non-null assertion throws otherwise.
        val browseContainer = findViewById<BrowseFrameLayout>(R.id.browse_container_dock)!!
        browseContainer.setOnFocusSearchListener(MainActivityCallbacks(3, this))
        browseContainer.setOnChildFocusListener(ChildFocusListener())

        modeViewModel = ViewModelProvider(viewModelStore, HomeViewModelFactory(1), defaultViewModelCreationExtras)[HomeModeViewModel::class.java]

        // The default-home prompt runs only once onboarding is done, so a first launch that starts
        // onboarding below does not prompt.
        if (applicationContext.getSharedPreferences("ts_permissions", 0).getBoolean("onboarding_done", false)) {
            run defaultHome@{
                // && binds tighter than ||: it asks when the app is neither default nor asked
                // before, or whenever a repeat request is due.
                if (!LauncherUtils.isDefaultLauncher(this) && !LauncherUtils.hasAskedForDefault(this) ||
                    LauncherUtils.isDefaultRequestDue(this)
                ) {
                    val intent = runCatching { createDefaultHomeIntent(this) }.getOrNull()
                    if (intent != null) {
                        val useRoleRequest = Build.VERSION.SDK_INT >= 29
                        val request = runCatching {
                            // API 29+ uses the role request through the registered launcher. Older
                            // versions start the intent only when it resolves to the "android"
                            // package; otherwise the whole block is left, but the permission
                            // request below still runs.
                            if (useRoleRequest) {
                                roleRequestLauncher.launch(intent)
                            } else {
                                val resolvedPackage = packageManager.resolveActivity(intent, 65536)?.activityInfo?.packageName
                                if (resolvedPackage != "android") return@defaultHome
                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        }
                        request.exceptionOrNull()?.let { Log.w("MainActivity", "default home request: $it") }
                        // The event is logged only when launching did not throw, tagged with which
                        // route was used.
                        if (request.isSuccess) {
                            val method = if (useRoleRequest) "role_request" else "home_chooser"
                            Analytics.logEvent(this, "set_default_action", "method" to method, "source" to "startup")
                        }
                    }
                }
            }
            requestMissingPermissions()
        }
        // Registers the network callback at most once per process and initialises the device id.
        initNetworkAndDevice()
        registerReceiverForActions(
            this, dateTimeReceiver, "android.intent.action.TIME_TICK", "android.intent.action.TIME_SET",
            "android.intent.action.TIMEZONE_CHANGED", "android.intent.action.DATE_CHANGED"
        )
        registerReceiverForActions(
            this, screenReceiversProvider, "android.intent.action.SCREEN_ON", "android.intent.action.SCREEN_OFF",
            "android.intent.action.DREAMING_STARTED", "android.intent.action.DREAMING_STOPPED"
        )

        // When onboarding is not done, it is marked done silently if nothing is missing; otherwise
        // OnboardingActivity is started and any launch error is ignored.
        if (!isHomeBlocked() &&
            !applicationContext.getSharedPreferences("ts_permissions", 0).getBoolean("onboarding_done", false)
        ) {
            if (RequiredPermissions.missing(this).isEmpty() && LauncherUtils.hasRequiredAccess(this)) {
                val editor = applicationContext.getSharedPreferences("ts_permissions", 0).edit()
                editor.putBoolean("onboarding_done", true)
                editor.apply()
            } else {
                try {
                    startActivity(Intent(this, OnboardingActivity::class.java))
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Cancels the phone account panel's jobs and dismisses its dialogs before the window goes
     * away.
     */
    override fun onDestroy() {
        launcherSearch?.let { controller ->
            val panel = controller.accountProvider
            panel.activity.lifecycleScope.coroutineContext.cancelChildren()
            panel.planDialog?.dialog?.dismiss()
            panel.accountDialog?.dialog?.dismiss()
        }
        val fragmentManager = supportFragmentManager
        try {
            (fragmentManager.findFragmentByTag("progress_dialog") as? ProgressDialogFragment)?.dismiss()
        } catch (_: Throwable) {
        }
        clearViewModel()
        // Receivers were registered only when isHomeBlocked is false, so unregistering is skipped
        // under the same condition.
        if (isHomeBlocked()) return
        unregisterReceiverSafely(this, dateTimeReceiver)
        unregisterReceiverSafely(this, screenReceiversProvider)
        browseFragment = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key codes 24 and 25 always go straight to super. On the TV layout, a down event with 176
        // or 332 opens the main settings and is consumed.
        if (keyCode != 24 && keyCode != 25) {
            if (!splashShown && launcherSearch == null && event != null && event.action == 0 &&
                (keyCode == 176 || keyCode == 332)
            ) {
                LauncherUtils.openSettings(this, SettingsEntry.MAIN)
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // created the activity.
        setIntent(intent)
        if (splashShown || launcherSearch != null) return

        if (intent.getBooleanExtra("extra_reload_home", false)) {
            restartLauncher()
            return
        }

        // Unknown or absent commands do nothing. clear_ram runs its task on the IO dispatcher, and
        // a failed wallpaper-store start is ignored.
        when (intent.getStringExtra("extra_launcher_command")) {
            "open_wallpaper" -> try {
                startActivity(Intent(this, WallpaperStoreActivity::class.java))
            } catch (_: Throwable) {
            }
            "clear_ram" -> lifecycleScope.launch(Dispatchers.IO, block = ClearRamTask(this, null))
        }

        // A HOME intent while already on top closes the active hint prompt and the overlay
        // dialogs. Both the activity-level dialogs and one inside the browse fragment are closed,
        // and state loss is allowed because the intent may arrive after state was saved.
        if (intent.hasCategory("android.intent.category.HOME")) {
            HintManager.overlays.remove(this)?.dismiss()
            (supportFragmentManager.findFragmentByTag(HomeOverlayFragment::class.java.name) as? DialogFragment)
                ?.dismissAllowingStateLoss()
            (supportFragmentManager.findFragmentByTag(RecommendationChannelsFragment::class.java.name) as? DialogFragment)
                ?.dismissAllowingStateLoss()
            browseFragment?.childFragmentManager?.run {
                (findFragmentByTag(RecommendationChannelsFragment::class.java.name) as? DialogFragment)
                    ?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onRequestPermissionsResult(i: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // Only request code 1001 with the permission now granted reloads the browse rows, on the
        // browse fragment's own lifecycle scope.
        if (i == 1001 && PermissionStatus.isGranted(this)) {
            val browse = supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as? MainBrowseFragment
            if (browse != null) {
                browse.lifecycleScope.launch(block = BrowseReloadTask(browse, null))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        app.core.Overlay.instance = app.core.Overlay(this)
        // Entries have the form "<millis>|<x>|<y>". The split limit of 3 keeps any extra "|"
        // inside the third part, so "5000|a|b|c" gives "b|c".
        if (splashShown) return

        // Report suggested apps installed within the last week and drop stale entries
        val suggestedPrefs = applicationContext.getSharedPreferences("ts_suggested_apps", 0)
        val now = System.currentTimeMillis()
        val edit = suggestedPrefs.edit()
        var changed = false
        for ((key, value) in suggestedPrefs.all) {
            val raw = value as? String
            var suggestion: SuggestedApp? = null
            if (raw != null) {
                val parts = raw.split("|", limit = 3)
                val first = parts.getOrNull(0)
                if (first != null) {
                    val timestamp = first.toLongOrNull()
                    if (timestamp != null) {
                        suggestion = SuggestedApp(timestamp, parts.getOrNull(1) ?: "", parts.getOrNull(2) ?: "")
                    }
                }
            }
            // Recent entries whose app is not installed yet are kept, and continue leaves changed
            // untouched. Installs are removed and reported with their age in whole hours; for
            // example, 7200000 ms gives 2. Stale or unparsable entries are removed.
            if (suggestion != null) {
                val age = now - suggestion.timestamp
                if (age <= 604800000L) {
                    if (!SuggestedApps.isInstalled(this, key)) continue
                    edit.remove(key)
                    SuggestedApps.trackInstall(
                        this, "suggested_app_install", key, suggestion.source, -1, suggestion.label,
                        (age / 3600000L).toInt()
                    )
                } else {
                    edit.remove(key)
                }
            } else {
                edit.remove(key)
            }
            changed = true
        }
        // All removals go out in one asynchronous apply, and only when something changed.
        if (changed) edit.apply()

        // Phone resume rechecks which package resolves as home and refreshes the account chip. It
        // restarts the app list load, cancelling any previous load job.
        launcherSearch?.let { controller ->
            val context = controller.context
            val currentLauncher = context.packageManager.resolveActivity(
                Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"),
                65536
            )?.activityInfo?.packageName
            controller.isDefaultLauncher = currentLauncher == context.packageName

            val panel = controller.accountProvider
            // A failed account state triggers a refresh only when more than 2000 ms have passed
            // since the last one. tryEmit never suspends, so resume is not blocked.
            if (AccountSession.state is FailedAccountState &&
                SystemClock.elapsedRealtime() - AccountSession.lastRefreshAt > 2000L
            ) {
                AccountSession.refreshTrigger.tryEmit(Unit)
            }
            panel.onAuthStateChanged(AccountSession.state)
            controller.renderAccountChip()
            controller.appsJob?.cancel(null)
            controller.appsJob = controller.activity.lifecycleScope.launch(block = PhoneAppsLoadTask(controller, null))
            return
        }

        // Close every other activity still open on top of the launcher
        val tracked = ActivityTracker.openActivities
        // Weak references to collected activities drop out, and already finishing or destroyed
        // ones are skipped. The list is cleared before finishing the rest.
        val alive = tracked.mapNotNull { it.get() }
        val open = alive.filter { !it.isFinishing && !it.isDestroyed }
        tracked.clear()
        for (activity in open) {
            try {
                activity.finish()
            } catch (_: Throwable) {
            }
        }

        // The flag is cleared before restarting, so the new instance's onResume does not restart
        // again.
        if (needsRestart) {
            needsRestart = false
            restartLauncher()
            return
        }
        // Restarts the overlay animation stopped in onStop, but only if the overlay is currently
        // shown.
        dimOverlay?.run { if (visibility == 0) start() }
        LaunchTracker.onResumed(this, packageName)
        if (isHomeBlocked()) return

        val bootPackage = getSharedPreferences("boot_launch", 0).getString("pkg", null)
        if (bootPackage != null) {
            val bootPrefs = getSharedPreferences("boot_launch", 0)
            // The boot id is stored before anything is launched, so the chosen app opens at most
            // once per boot even if resume repeats.
            val bootRecord = BootInfo.bootId(this)
            if (bootPrefs.getString("last_boot", null) != bootRecord) {
                val bootEditor = bootPrefs.edit()
                bootEditor.putString("last_boot", bootRecord)
                bootEditor.apply()
                // Auto-launch the chosen app only shortly after boot
                if (SystemClock.elapsedRealtime() <= 600000L) {
                    if (packageManager.getLaunchIntentForPackage(bootPackage) == null &&
                        packageManager.getLeanbackLaunchIntentForPackage(bootPackage) == null
                    ) {
                        val removeEditor = bootPrefs.edit()
                        removeEditor.remove("pkg")
                        removeEditor.apply()
                    } else {
                        try {
                            LauncherUtils.launchApp(this, bootPackage)
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        }

        val a = delayedHideRunnable
        // Removing before posting keeps a single pending run, even when resume happens repeatedly.
        window?.decorView?.run {
            removeCallbacks(a)
            postDelayed(a, 2500L)
        }

        lifecycleScope.launch(Dispatchers.IO, block = StartupTask(2, null))
        try {
            // Writing global settings needs a system-level permission; without it putInt throws
            // and the failure is ignored.
            if (Settings.Global.getInt(contentResolver, "device_provisioned", 0) == 0) {
                Settings.Global.putInt(contentResolver, "device_provisioned", 1)
            }
        } catch (_: Throwable) {
        }

        NetworkMonitor.getInstance().addListener(packageChangeListener)
        NetworkMonitor.getInstance().refresh()
        registerPushToken()

        val statusBar = statusBarFragment
        if (statusBar != null) {
            val rows = statusBar.rowsAdapter as? ArrayObjectAdapter
            if (rows != null) {
                val firstRow = runCatching { rows.get(0) as? ListRow }.getOrNull()
                // Replacing the first status item with itself, or with StatusBarItem(7, false)
                // when absent, makes the adapter report a change so that row rebinds on every
                // resume.
                if (firstRow != null && firstRow.id == 0L) {
                    val items = firstRow.adapter as? ArrayObjectAdapter
                    if (items != null) {
                        val current = runCatching { items.get(0) as? StatusBarItem }.getOrNull()
                        items.replace(0, current ?: StatusBarItem(7, false))
                    }
                }
            }
        }
        showPendingPrompt()

        val hintState = HintManager.loadState(this)
        run hintSync@{
            // A sync starts when the hint state has unsent changes, pending items, or has not
            // loaded. The check under HintManager.lock skips it if an earlier sync is still
            // running.
            if (hintState != null && (hintState.resetPending || !hintState.unsynced.isEmpty() || !hintState.serverChecked)) {
                synchronized(HintManager.LOCK) {
                    val future = HintManager.scheduledRefresh
                    if (future != null && !future.isDone) return@hintSync
                }
                HintManager.scheduleSync(applicationContext, 4000L)
            }
        }

        updateChecker.refreshState()
        if (homeMode != HomeMode.KIDS) {
            val checker = updateChecker
            if (checker.checking) return
            val currentMillis = System.currentTimeMillis()
            val checkedAt = checker.prefs().getLong("checked_at", 0L)
            // Check for updates at most every six hours
            if (checkedAt > 0L && currentMillis >= checkedAt && currentMillis - checkedAt < 21600000L) return
            // Set before the task launches, so a second resume during the check returns at the
            // checking test above.
            checker.checking = true
            (checker.activity as FragmentActivity).lifecycleScope.launch(block = UpdateCheckTask(checker, null))
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Read back in onCreate, where an unparsable name is ignored and normal mode selection
        // runs instead.
        homeMode?.let { bundle.putString("state_home_mode", it.name) }
    }

    override fun onStart() {
        super.onStart()
        // Blocked cases never attach a BackgroundManager, so mBackgroundManager stays
        // uninitialised for them.
        if (isHomeBlocked()) return

        val manager = BackgroundManager.getInstance(this)
        mBackgroundManager = manager
        if (!manager.isAttached) {
            manager.attach(window)
        }
        // With auto-release off, the drawable survives stop and start, which lets isSameThemeKey
        // skip regenerating the same wallpaper.
        mBackgroundManager.setAutoReleaseOnStop(false)
        getDrawable(R.drawable.bg_overlay_dim)
        applyTheme()

        // A weak reference, so the static holder cannot keep a destroyed activity alive; onStop
        // clears it only if it still points here.
        ForegroundActivity.current = WeakReference(this)
        HomeSync.getInstance(this).start()

        // The previous status job is cancelled before a new one starts, so restarts do not stack
        // updaters.
        statusJob?.cancel(null)
        statusJob = lifecycleScope.launch(block = StatusUpdateTask(this, null))
    }

    override fun onStop() {
        super.onStop()
        val reference = ForegroundActivity.current
        // Cleared only when it still points at this instance, because a newer instance may already
        // have replaced it.
        if (reference?.get() === this) ForegroundActivity.current = null
        window?.decorView?.run { removeCallbacks(delayedHideRunnable) }
        statusJob?.cancel(null)
        dimOverlay?.stop()
        // Reaching onStop marks the current mode stable with SafeLaunch.
        homeMode?.let { SafeLaunch.getInstance(this).markStable(it) }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        IdleTracker.reset()
    }

    /**
     * Gaining focus retries the prompt, which may have been skipped while onResume ran before
     * focus arrived.
     */
    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        if (z) showPendingPrompt()
    }

    /**
     * Throws if called before onStart has assigned the manager.
     */
    fun getBackgroundManager(): BackgroundManager = mBackgroundManager

    /**
     * True for the gated placeholder, the phone layout, and the SAFE and ERROR modes; each of
     * these skips the TV home's lifecycle work.
     */
    fun isHomeBlocked(): Boolean =
        splashShown || launcherSearch != null || homeMode == HomeMode.SAFE || homeMode == HomeMode.ERROR

    companion object {
        /**
         * Volatile and exposed as a plain static field, so other code can set it from any thread;
         * onResume consumes it with a single restart.
         */
        @JvmField
        @Volatile
        var needsRestart = false

        /**
         * Skips finishing, destroyed or unattached activities. A failure while setting the
         * drawable is logged instead of thrown.
         */
        @JvmStatic
        fun setBackgroundDrawable(mainActivity: MainActivity, x: Drawable?) {
            if (!mainActivity.isFinishing && !mainActivity.isDestroyed && mainActivity.mBackgroundManager.isAttached) {
                runCatching {
                    mainActivity.mBackgroundManager.setDrawable(x)
                }.exceptionOrNull()?.let { Log.w("MainActivity", "set background: $it") }
            }
        }

        /**
         * Network monitoring needs ACCESS_NETWORK_STATE. Without it nothing is registered, but the
         * device id is still initialised.
         */
        @JvmStatic
        fun initNetworkAndDevice() {
            val monitor = NetworkMonitor.getInstance()
            if (PermissionUtils.isGranted(monitor.context, "android.permission.ACCESS_NETWORK_STATE")) {
                // The flag is claimed under the monitor's lock, so only one caller registers the
                // callback. Later callers just refresh.
                val alreadyRegistered = synchronized(monitor) {
                    if (monitor.callbackRegistered) {
                        monitor.refresh()
                        true
                    } else {
                        monitor.callbackRegistered = true
                        false
                    }
                }
                if (!alreadyRegistered) {
                    val registration = runCatching {
                        val context = monitor.context
                        val networkAction = CallbackFunction(23, monitor)
                        val refreshAction = Task3 { monitor.refresh() }
                        val stateAction = MonitorCallback(2, monitor)
                        val manager = context.getSystemService("connectivity") as ConnectivityManager
                        manager.registerDefaultNetworkCallback(
                            DefaultNetworkCallback(manager, networkAction, stateAction, refreshAction)
                        )
                    }
                    // A failed registration releases the flag so a later call can retry; refresh
                    // runs either way.
                    if (registration.isFailure) {
                        synchronized(monitor) { monitor.callbackRegistered = false }
                    }
                    monitor.refresh()
                }
            }
            TSApplication.instance.initDeviceId()
        }
    }
}
