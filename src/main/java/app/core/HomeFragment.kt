/*
 * Builds and maintains a leanback home screen made of horizontal rows: favorites, apps, a TV
 * channels row, watch rows, preview channel rows and a ranked "for you" feed row. Row adapters and
 * presenters are built in onCreate, and the loads are started by coroutines launched from
 * onCreate, onViewCreated, onResume and the app-repository callbacks. These loads then place rows
 * by numeric ids, after the fixed and pinned rows and before row 1004. Edit-mode moves keep their
 * state in the moving* fields until finishMove posts a commit or a revert. A bottom hint bubble
 * tracks global focus changes between onResume and onStop and is torn down in onDestroyView.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import common.HomeModeViewModel
import common.HomeViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tscore.TSApplication
import tss.t.tscore.dtos.AppInfoDTO
import tss.t.tscore.dtos.YTVideoDTO
import tss.t.tslauncher.tv.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Registers itself with AppListManager in two ways: as the primary listener in onCreate and in the
 * listener list in onAttach. onDetach undoes both.
 */
class HomeFragment : InjectableFragment(), AppListListener, Callback5 {

    val defaultStyle: Int
        get() = R.style.Theme_TVLauncher_Home_VerticalGrid_NotFocusOut_MarginStart_CustomZoom

    /**
     * Ids of pinned rows, loaded lazily on first use. updateWatchRows, removeDuplicateRows and
     * loadPreviewChannelRows use them to decide where new rows go or which rows to drop.
     */
    private val pinnedRowIds: Array<Long> by lazy(DefaultValues(16))
    /**
     * Index into the rows adapter that removeDuplicateRows reads. insertAppsRow and removeAppsRow
     * adjust it through CounterUpdate whenever they add or remove the apps row.
     */
    val selectedPositionRef = AtomicReference(0)
    /**
     * Row index where insertAppsRow adds the apps row with id 103 and where removeAppsRow looks
     * for it.
     */
    val insertPositionRef = AtomicReference(0)
    private val pendingPositionRef = AtomicReference(0)

    /**
     * The adapters below outlive view recreation, because onCreate only builds them when null.
     * onDestroyView nulls all of them except channelsAdapter.
     */
    var appsAdapter: RowItemAdapter? = null
    var extraRowAdapter: RowItemAdapter? = null
    var ytVideosAdapter: RowItemAdapter? = null
    var favoritesAdapter: RowItemAdapter? = null
    var channelsAdapter: RowItemAdapter? = null

    // Edit mode for rearranging rows
    var inEditMode = false
    /**
     * Move state: the item being dragged, the holder of its card, the adapter it moves within, and
     * its start and current index. The index fields are -1 while nothing is moving.
     */
    var movingItem: Any? = null
    var movingRowAdapter: Presenter.ViewHolder? = null
    var movingDropTarget: RowItemAdapter? = null
    var movingFromPosition = -1
    var movingToPosition = -1
    var popupWindow: PopupWindow? = null
    /**
     * View id to re-focus on the next onResume. -1 means none, and onResume resets it to -1 after
     * one attempt.
     */
    var pendingFocusViewId = -1
    var selectedHolder: Presenter.ViewHolder? = null
    var homeViewModel: HomeModeViewModel? = null
    /** The activity's MainViewModel, whose row state the view follows; set in onAttach. */
    lateinit var homeRowViewModel: MainViewModel
    var viewModel: LauncherViewModel? = null
    var rowsLoader: RowsLoader? = null
    /**
     * Row adapters for watch rows keyed by row id, so that repeated updateWatchRows calls diff
     * into the same adapter instead of building a new row.
     */
    val channelRowsCache = HashMap<Long, ArrayObjectAdapter>()
    var selectedRows: List<Options> = emptyList()
    var recommendationsJob: Job? = null
    var hintView: HintBubble? = null
    /**
     * Item of the currently focused card. showFocusHint classifies by this value rather than by
     * the focused view when focus is inside the rows view.
     */
    var focusedItem: Any? = null
    /**
     * Added to the window's view tree observer in onResume and removed in onStop, so hints follow
     * focus only while the fragment is started.
     */
    val focusListener = GlobalFocusListener(2, this)

    private val activityResultLauncher = registerForActivityResult(Y0(2), HomeFragmentCallbacks(this))

    @JvmField val channelIdMap = HashMap<Long, Long>() // Track channel ID -> database ID mapping
    var pendingChannel: PendingChannel? = null
    var lastRowKey: String? = null
    var contentJob: Job? = null
    /** The channel publisher that InjectableFragment injects on attach. */
    @JvmField
    var publisher: ChannelsState? = null
    var lastAdapter: ArrayObjectAdapter? = null
    val itemCallback = RowDiffCallback(this)
    val rowDiffCallback = RowDiffCallback(1)

    /**
     * Ensures a single ApiClient exists and gets the HomeViewModel from the host's store. It then
     * builds presenter selectors for each row type and sets the rows adapter, and finally launches
     * the initial row load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TSApplication.instance
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(requireContext().applicationContext)
        }

        val host = requireActivity()
        homeViewModel = ViewModelProvider(
            host.viewModelStore,
            HomeViewModelFactory(1),
            host.defaultViewModelCreationExtras
        )[HomeModeViewModel::class.java]

        // A row can mix three item classes here, each with its own presenter. Favorite app tiles
        // report back to this fragment as their listener, and the add card's click goes through
        // ClickDispatcher3.
        if (favoritesAdapter == null) {
            val typePresenter = ClassPresenterSelector()
            val itemPresenter: LogoCardBinder = FavAppBinder()
            itemPresenter.delegate = this
            typePresenter.addClassPresenter(BaseConfigItem::class.java, itemPresenter)
            val addPresenter = RowPresenter(0)
            addPresenter.source = ClickDispatcher3(18, this)
            typePresenter.addClassPresenter(AddAppItem::class.java, addPresenter)
            typePresenter.addClassPresenter(RamInfo::class.java, ItemViewFactory(1))

            favoritesAdapter = RowItemAdapter(typePresenter)
        }

        if (appsAdapter == null) {
            // The network row's own buttons take its clicks (WifiActionClick).
            val appPresenter = RowPresenter(2)
            appsAdapter = RowItemAdapter(appPresenter)
        }

        if (ytVideosAdapter == null) {
            val videoTypePresenter = ClassPresenterSelector()
            videoTypePresenter.addClassPresenter(YTVideoDTO::class.java, ItemViewFactory(2))
            ytVideosAdapter = RowItemAdapter(videoTypePresenter)
        }

        // The channels row can hold app tiles, the add card, or TV channel items.
        // loadTvChannelsRow later fills it with channel items or installed inputs.
        if (channelsAdapter == null) {
            val channelTypePresenter = ClassPresenterSelector()
            val itemPresenter: LogoCardBinder = DefaultAppsPresenter()
            itemPresenter.delegate = this
            channelTypePresenter.addClassPresenter(BaseConfigItem::class.java, itemPresenter)
            channelTypePresenter.addClassPresenter(AddAppItem::class.java, RowPresenter(0))
            channelTypePresenter.addClassPresenter(PreviewProgramItem::class.java, RowPresenter(1))
            channelsAdapter = RowItemAdapter(channelTypePresenter)
        }

        // Every row is a ListRow drawn by one row presenter, with shadow and select effect turned
        // off.
        val rowPresenter = ListRowPresenter(1)
        rowPresenter.shadowEnabled = false
        rowPresenter.selectEffectEnabled = false

        val typePresenter = ClassPresenterSelector()
        typePresenter.addClassPresenter(ListRow::class.java, rowPresenter)

        val rowsAdapter = ArrayObjectAdapter(typePresenter)
        adapter = rowsAdapter

        // Must be set before the initial load, so that repository callbacks such as
        // onAppListChanged reach this fragment.
        AppListManager.getInstance().listener = this

        lifecycleScope.launch { with(FavouriteAppsLoader(rowsAdapter, this@HomeFragment)) { load() } }
    }

    /**
     * Gets LauncherViewModel from the host's store and joins the repository listener list.
     * onDetach clears viewModel and leaves the list again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = requireActivity()
        viewModel = ViewModelProvider(
            host.viewModelStore,
            HomeViewModelFactory(3),
            host.defaultViewModelCreationExtras
        )[LauncherViewModel::class.java]
        homeRowViewModel = ViewModelProvider(
            host.viewModelStore,
            ViewModelProvider.NewInstanceFactory(),
            host.defaultViewModelCreationExtras
        )[MainViewModel::class.java]

        AppListManager.getInstance().addListener(this)
    }

    /**
     * Picks the hint text for the newly focused view. In edit mode the move hint always wins.
     * Otherwise the code walks up the parents of the view. Inside the status bar it builds a label
     * from describeView plus an optional per-button suffix. Inside the rows view it chooses text
     * by the type of focusedItem. If the view is in neither, the hint is hidden.
     */
    fun showFocusHint(view: View?) {
        val hintView = hintView ?: return
        val context = context ?: return
        if (inEditMode) {
            hintView.show(context.getString(R.string.home_hint_move), true)
            return
        }
        val target = view ?: return

        // Top buttons (voice / edit / settings)
        val statusBar = activity?.findViewById<View>(R.id.main_status_bar_fragment)
        if (statusBar != null) {
            var current: View? = target
            while (current != null) {
                if (current === statusBar) {
                    val desc = describeView(target)
                    // A button with no content description and no text anywhere in its subtree
                    // hides the hint instead of showing an empty label.
                    if (desc == null) {
                        hintView.show(null, false)
                        return
                    }
                    val labelRes = when (target.id) {
                        R.id.ic_voice -> R.string.home_hint_voice
                        R.id.ic_edit_home_row -> R.string.home_hint_edit_rows
                        R.id.ic_home_settings -> R.string.home_hint_home_settings
                        R.id.btn_set_to_default,
                        R.id.btn_system_to_default -> R.string.home_hint_set_default
                        else -> 0
                    }
                    // Buttons with a known id get the extra format, which takes the description
                    // plus a role string. Any other status-bar view only gets its description.
                    val message = if (labelRes != 0) {
                        context.getString(R.string.home_hint_button_extra, desc, context.getString(labelRes))
                    } else {
                        context.getString(R.string.home_hint_button, desc)
                    }
                    hintView.show(message, false)
                    return
                }
                current = current.parent as? View
            }
        }

        // Row items, classify by the focused item's type
        val rowsView = this.view
        if (rowsView != null) {
            var current: View? = target
            while (current != null) {
                if (current === rowsView) {
                    val item = focusedItem
                    val labelRes = when {
                        item is AppInfoDTO || item is DefaultApps.ConfigDefaultAppInfo -> R.string.home_hint_app
                        // AddAppItem is compared by equality, not by type, so only that one object
                        // matches.
                        item == AddAppItem -> R.string.home_hint_add_app
                        item is ContentItem -> when {
                            item.isAd() -> R.string.home_hint_ad
                            item.type == FeedItemType.NEWS -> R.string.home_hint_news
                            else -> R.string.home_hint_video
                        }
                        // Program type decides first: 5 and 4 have their own hints. A program with
                        // no positive channel id counts as continue-watching, and any other
                        // program is a channel item.
                        item is Program -> when {
                            item.kind == 5 -> R.string.home_hint_empty_continue
                            item.kind == 4 -> R.string.home_hint_recent_app
                            item.channelId <= 0L -> R.string.home_hint_continue
                            else -> R.string.home_hint_channel
                        }
                        item is PreviewProgramItem -> R.string.home_hint_channel
                        item is YTVideoDTO || item is VideoItem -> R.string.home_hint_video
                        else -> 0
                    }
                    val message = if (labelRes != 0) context.getString(labelRes) else null
                    hintView.show(message, false)
                    return
                }
                current = current.parent as? View
            }
        }
        hintView.show(null, false)
    }

    /**
     * Splits one feed item into the ads list or the main list as a FeedCandidate. The key comes
     * from getItemKey, which always returns a value for a FeedItem, so the non-null assertion
     * holds. The source group comes from getItemType.
     */
    fun addFeedItem(
        ads: ArrayList<FeedCandidate>,
        others: ArrayList<FeedCandidate>,
        item: ContentItem,
        position: Int
    ) {
        val type = when {
            item.isAd() -> FeedKind.AD
            item.type == FeedItemType.NEWS -> FeedKind.NEWS
            else -> FeedKind.VIDEO
        }
        val id = getItemKey(item)!!
        val feedItem = FeedCandidate(id, type, getItemType(item), position, item)
        if (type == FeedKind.AD) {
            ads.add(feedItem)
            return
        }
        others.add(feedItem)
    }

    override fun onStop() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Ends any move with changeFocus false, which posts a revert to the original position, and
     * closes the popup before the fragment leaves the foreground.
     */
    override fun onPause() {
        finishMove(changeFocus = false)
        popupWindow?.dismiss()
        popupWindow = null
        super.onPause()
    }

    /** The rows adapter that onCreate sets, or null before that. */
    val rowsAdapter: ArrayObjectAdapter?
        get() = adapter as? ArrayObjectAdapter

    /** Loads the recommendation rows, which are the preview channel rows of the apps. */
    suspend fun loadRecommendationRows() {
        loadPreviewChannelRows()
    }

    /**
     * Takes a snapshot of selectedRows before launching, so later changes to the field do not
     * affect the running load. It cancels the previous job first, so only one recommendations load
     * is ever active.
     */
    fun restartRecommendationsJob() {
        val context = context ?: return
        val appContext = context.applicationContext ?: return
        val snapshot = selectedRows
        recommendationsJob?.cancel()
        recommendationsJob = lifecycleScope.launch {
            WatchNextRowUpdater(appContext, this@HomeFragment, snapshot).update()
        }
    }

    /**
     * A new view starts with an empty watch-row cache, because any old row adapters belonged to
     * the destroyed view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButtonCommandRegistry.register(requireContext(), ActionRunner2(this, 0))
        channelRowsCache.clear()

        // Creates the rows loader for this view. onDestroyView cancels its handle and drops it.
        rowsLoader = RowsLoaderFactory.create(view, requireContext(), RowOptions(), ActionDispatcher(1, this))
        lifecycleScope.launch(block = ViewCreatedLoader(this, null))
        onItemViewSelectedListener = RowSelectionListener(9, this, SelectionState())

        onItemViewClickedListener = HomeFragmentCallbacks(this)
    }

    /**
     * Starts two independent coroutines for the entry: one loads it and one tracks it. Any failure
     * while launching is swallowed.
     */
    override fun accept(entry: NetworkInfo2) {
        try {
            lifecycleScope.launch(block = EntryLoader(this, entry, null))
            lifecycleScope.launch(block = EntryTracker(this, entry, null))
        } catch (_: Throwable) {
        }
    }

    override fun onAppListReady() {}

    override fun onAppListChanged() {
        try {
            lifecycleScope.launch(block = AppsChangedLoader(this, null))
        } catch (_: Throwable) {
        }
    }

    /**
     * Reruns the per-resume work: it clears delayed callbacks, refreshes favorites, restores
     * focus, reloads content and recommendations, re-attaches the focus listener and creates the
     * hint bubble once.
     */
    override fun onResume() {
        super.onResume()

        // Cancel any pending callbacks when the screen is back
        MainThread.handler().removeCallbacksAndMessages(null)
        MainThread.handler().postDelayed({ ActionRunner2(this, 2).invoke() }, 500L)

        // Only the first favorites item is re-bound.
        favoritesAdapter?.notifyArrayItemRangeChanged(0, 1)

        // Restore focus to a view if needed
        val viewId = pendingFocusViewId
        if (viewId != -1) {
            val focusedChild: View? = view?.findViewById(viewId)
            if (focusedChild != null && focusedChild.isFocusable)
                focusedChild.post { focusedChild.requestFocus() }
            pendingFocusViewId = -1
        }

        lifecycleScope.launch(block = ResumeLoader(this, null))
        val appCtx = context?.applicationContext
        if (appCtx != null)
            lifecycleScope.launch(block = ResumeAppLoader(appCtx, this, null))
        restartRecommendationsJob()

        // Focus hint tooltips.
        val observer = activity?.window?.decorView?.viewTreeObserver
        // Removing before adding keeps the listener registered exactly once across repeated
        // resumes.
        if (observer != null) {
            val focusListener = focusListener
            observer.removeOnGlobalFocusChangeListener(focusListener)
            observer.addOnGlobalFocusChangeListener(focusListener)
        }
        // Builds the hint bubble only once per view. It is a one-line, ellipsized TextView added
        // to the activity's content frame at the bottom centre. It starts fully transparent and is
        // neither focusable nor important for accessibility, so it never takes D-pad focus.
        if (hintView == null) {
            val content = activity?.findViewById<FrameLayout>(android.R.id.content) ?: return
            val bubble = HintBubble()
            bubble.container = content
            val appContext = content.context
            val density = appContext.resources.displayMetrics.density
            val label = TextView(appContext)
            label.textSize = 14f
            // The medium font is loaded once and cached in FontCache.medium. If loading fails, the
            // default typeface is used.
            var typeface = FontCache.medium
            if (typeface == null) {
                typeface = runCatching {
                    ResourcesCompat.getFont(appContext.applicationContext, R.font.be_vietnam_pro_medium)
                }.getOrNull() ?: Typeface.DEFAULT
                FontCache.medium = typeface
            }
            label.typeface = typeface
            label.setTextColor(-218103809)
            label.maxLines = 1
            label.ellipsize = TextUtils.TruncateAt.END
            label.gravity = Gravity.CENTER
            // Padding is converted from dp. For example, at density 2.0 the horizontal padding is
            // 36 px, and that value is also used as the bottom margin.
            val hPad = (18 * density).toInt()
            val vPad = (8 * density).toInt()
            label.setPadding(hPad, vPad, hPad, vPad)
            val background = GradientDrawable()
            background.cornerRadius = 100 * density
            background.setColor(-653257694)
            // The stroke is never thinner than 1 px, even when the density is below 1.
            background.setStroke((1 * density).toInt().coerceAtLeast(1), 872415231)
            label.background = background
            label.alpha = 0f
            label.isFocusable = false
            label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The label can be at most 80% of the screen width. For example, 1920 px gives 1536
            // px, and longer text is cut off with an ellipsis.
            label.maxWidth = (appContext.resources.displayMetrics.widthPixels * 0.8f).toInt()
            bubble.textView = label
            bubble.hideRunnable = HintRunnable(bubble, 1)

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            params.bottomMargin = hPad
            content.addView(label, params)
            hintView = bubble
        }
    }

    /**
     * Unregisters from the event bus and closes the progress dialog if present. It then drops
     * adapters, the result launcher, the rows loader and jobs. The hint label is removed by hand
     * because it lives in the activity's content frame, outside this fragment's view.
     */
    override fun onDestroyView() {
        HomeEventBus.getInstance().unregister(this)

        // Dismiss the progress dialog if it is still showing
        val fm = activity?.supportFragmentManager
        if (fm != null) {
            try {
                val existing = fm.findFragmentByTag("progress_dialog")
                // The dialog is only dismissed when the tagged fragment is a DialogFragment. Any
                // failure while looking it up or dismissing it is ignored.
                if (existing is DialogFragment) existing.dismiss()
            } catch (_: Throwable) {
            }
        }

        appsAdapter = null
        extraRowAdapter = null
        ytVideosAdapter = null
        favoritesAdapter = null
        try {
            popupWindow?.dismiss()
        } catch (_: Throwable) {
        }

        activityResultLauncher.unregister()
        rowsLoader?.handle?.cancel()
        rowsLoader = null
        channelRowsCache.clear()
        recommendationsJob?.cancel()
        contentJob?.cancel()
        lastAdapter = null
        val bubble = hintView
        if (bubble != null) {
            val label = bubble.textView
            label.removeCallbacks(bubble.hideRunnable)
            label.animate().cancel()
            bubble.container.removeView(label)
        }
        hintView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel = null
        // Unregister callbacks
        val repository = AppListManager.getInstance()
        try {
            // The primary listener is cleared only when it still points at this fragment, so a
            // listener set by another instance is left alone.
            if (repository.listener == this) {
                repository.listener = null
            }
        } catch (_: Throwable) {
        }
        val changeManager = AppListManager.getInstance()
        try {
            changeManager.listeners?.remove(this)
        } catch (_: Throwable) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentSelectedPosition", selectedPosition)
    }

    /**
     * While this holder's card is being moved, up or down shifts the drop index by one and moves
     * the item visually. The method returns true to consume the key. The target must stay below
     * size - 1. For example, with 5 items the targets are 0 to 3, and going up from 0 gives -1,
     * which is rejected. On false the caller handles the key normally.
     */
    fun moveRowFocus(holder: ViewHolder2, isUp: Boolean): Boolean {
        if (isMovingItem(holder)) {
            val targetAdapter = movingDropTarget
            if (targetAdapter != null) {
                val adapterSize = max(targetAdapter.size() - 1, 0)
                val currentTarget = movingToPosition
                val newTarget = if (isUp) currentTarget - 1 else currentTarget + 1

                if (newTarget >= 0 && newTarget < adapterSize) {
                    targetAdapter.notifyMoved(currentTarget, newTarget)
                    movingToPosition = newTarget
                    holder.view.requestFocus()
                    return true
                }
            }
        }
        return false
    }

    fun isMovingItem(holder: Presenter.ViewHolder?): Boolean =
        inEditMode && movingRowAdapter == holder

    /**
     * Reads the move state, then clears it before posting any work, so a second call does nothing.
     * With changeFocus and a real change of position, the commit is posted. Without changeFocus,
     * the item is moved back from newPosition to oldPosition. With changeFocus but an unchanged
     * position, nothing is posted.
     */
    fun finishMove(changeFocus: Boolean) {
        if (!inEditMode) return
        val holder = movingRowAdapter
        val targetAdapter = movingDropTarget ?: return
        val item = movingItem ?: return
        val oldPosition = movingFromPosition
        val newPosition = movingToPosition

        inEditMode = false
        hintView?.show(null, false)
        movingItem = null
        movingRowAdapter = null
        movingDropTarget = null
        movingFromPosition = -1
        movingToPosition = -1

        if (changeFocus && oldPosition != -1 && newPosition != -1 && oldPosition != newPosition) {
            view?.post(ListUpdateTask(targetAdapter, oldPosition, newPosition, item, this))
        } else if (!changeFocus) {
            view?.post(RevertMoveRunnable(targetAdapter, newPosition, oldPosition, item, this, holder))
        }
    }

    /**
     * A favourite app card's keys: MENU opens its menu (move, remove). While the card moves, left
     * and right move it, OK keeps the new place and BACK puts it back; up and down are held.
     */
    fun onAppCardKey(holder: ViewHolder2, item: Any, keyCode: Int, event: KeyEvent): Boolean {
        val down = event.action == KeyEvent.ACTION_DOWN
        if (isMovingItem(holder)) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT ->
                    if (down) moveRowFocus(holder, keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (down) finishMove(true)
                KeyEvent.KEYCODE_BACK -> if (down) finishMove(false)
                else -> return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            }
            return true
        }
        if (keyCode != KeyEvent.KEYCODE_MENU) return false
        val rowAdapter = favoritesAdapter ?: return true
        if (!down) {
            val index = rowAdapter.indexOf(item)
            val actions = arrayListOf(
                ThemeSettings(getString(R.string.classic_dock_move), R.drawable.ic_menu_move,
                    DeferredAction3(this, holder, null, 2, item, rowAdapter, index)),
                ThemeSettings(getString(R.string.manager_action_remove_fav, getString(R.string.home_favorites)),
                    R.drawable.ic_menu_delete, DeferredAction3(this, holder, null, 3, item, rowAdapter, index)),
            )
            StudioLayouts.showActionPopup(holder.view, (item as? AppInfoDTO)?.label, null, actions, null)
        }
        return true
    }

    fun startRowsLoad() {
        lifecycleScope.launch(block = common.BrowseReloadTask(this, null))
    }

    /**
     * Applies an app add or remove to a row picked by the code: 100001 is favorites and 100002 is
     * channels. Other codes, and packages not found among installed apps, are ignored.
     */
    fun handleAppAction(rowIndex: Int, appId: String, action: AppChange?) {
        val appItem = AppListManager.getInstance().installedApps.firstOrNull { it.packageName == appId }

        when (rowIndex) {
            100001 -> {
                if (appItem != null) {
                    val rowAdapter = favoritesAdapter
                    if (rowAdapter != null) {
                        if (action == AppChange.Add) {
                            addAppToRow(appItem, rowAdapter)
                            return
                        }
                        removeAppFromRows(appItem, rowAdapter)
                    }
                }
            }

            100002 -> {
                if (appItem != null) {
                    val rowAdapter = channelsAdapter
                    if (rowAdapter != null) {
                        if (action == AppChange.Add) {
                            // For an add, the channels row is reset to just this app and the add
                            // card. The code then finds the ListRow that uses this adapter and
                            // selects its first item. If no row uses it, index stays -1.
                            rowAdapter.clear()
                            rowAdapter.add(appItem)
                            rowAdapter.add(AddAppItem)
                            var index = -1
                            val rows = adapter as? ArrayObjectAdapter
                            if (rows != null) {
                                for (i in 0 until rows.size()) {
                                    val row = rows.get(i)
                                    if (row is ListRow && row.adapter == rowAdapter) {
                                        index = i
                                        break
                                    }
                                }
                            }
                            rowAdapter.notifyArrayItemRangeChanged(0, 2)
                            setSelectedPosition(index, true, ListRowPresenter.SelectItemViewHolderTask(0))
                            addAppToRow(appItem, rowAdapter)
                            return
                        }
                        removeAppFromRows(appItem, rowAdapter)
                        return
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Records the package as recent and launches it. If launching throws, the app's details screen
     * opens instead.
     */
    fun onAppInstalled(app: AppInfoDTO) {
        val context = context ?: return
        AppHelper.addRecentApp(context, app.packageName)
        val result = runCatching { IntentLauncher.launchApp(app, context as AppContext) }
        if (result.exceptionOrNull() != null) {
            IntentLauncher.openAppDetails(context, app.packageName)
        }
    }

    /**
     * Same as onAppInstalled but for a shortcut. The launch is also tracked under the "home_full"
     * source before the app is recorded as recent.
     */
    fun onAppLongClick(app: DefaultApps.ConfigDefaultAppInfo) {
        val context = context ?: return
        AppTracker.track(context, app, "home_full")
        AppHelper.addRecentApp(context, app.packageName)
        val result = runCatching { IntentLauncher.launchTarget(app, context as AppContext) }
        if (result.exceptionOrNull() != null) {
            IntentLauncher.openAppDetails(context, app.packageName)
        }
    }

    fun startChannelSync() {
        lifecycleScope.launch(block = common.BrowseReloadTask(this, null))
    }

    // Shows the apps row (id 103) at the insert position, filled with the given item
    fun insertAppsRow(rows: ArrayObjectAdapter, item: WifiRowState) {
        // If the apps row is already at the insert position, the method returns. Otherwise the
        // item goes into slot 0 of appsAdapter: it is added when the adapter is empty and replaces
        // slot 0 when it is not.
        val row = rows.get(insertPositionRef.get()) as ListRow
        if (row.id == 103L) return

        val apps = appsAdapter
        if (apps != null && apps.size() == 0)
            appsAdapter?.add(item)
        else
            appsAdapter?.replace(0, item)

        try {
            // A failed insert is ignored, and in that case selectedPositionRef is not adjusted.
            rows.add(insertPositionRef.get(), ListRow(103L, null, appsAdapter))
            selectedPositionRef.updateAndGet(CounterUpdate(0))
        } catch (_: Throwable) {
        }
    }

    /**
     * Removes the apps row only when the row at the insert position is id 103. A negative position
     * is rejected first.
     */
    fun removeAppsRow(rows: ArrayObjectAdapter) {
        val position = insertPositionRef.get()
        if (position < 0) return
        val row = rows.get(position) as? ListRow
        if (row != null && row.id == 103L) {
            try {
                rows.remove(rows.get(insertPositionRef.get()) as ListRow)
                selectedPositionRef.getAndUpdate(CounterUpdate(1))
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * When the row at the selected position is a pinned row whose id differs from rowId, that row
     * is removed.
     */
    fun removeDuplicateRows(rows: ArrayObjectAdapter, rowId: Long) {
        val row = rows.get(selectedPositionRef.get()) as ListRow
        val currentId = row.id
        if (currentId != rowId) {
            val pinnedIds = pinnedRowIds
            for (pinnedId in pinnedIds) {
                if (pinnedId != rowId && currentId == pinnedId) {
                    rows.remove(rows.get(selectedPositionRef.get()) as ListRow)
                }
            }
        }
    }

    /**
     * Does nothing if an AppInfoDTO with the same package is already in the row. Otherwise it
     * keeps the add card last by removing it, appending the app and re-adding the card. It then
     * selects the new app at size - 2, which is 0 for a single-item row.
     */
    fun addAppToRow(app: AppInfoDTO, rowAdapter: ArrayObjectAdapter) {
        for (i in 0 until rowAdapter.size()) {
            val existing = rowAdapter.get(i) as? AppInfoDTO
            if (existing != null && existing.packageName == app.packageName) return
        }
        rowAdapter.remove(AddAppItem)
        rowAdapter.add(app)
        rowAdapter.add(AddAppItem)
        try {
            val rows = adapter as ArrayObjectAdapter
            var index = -1
            for (i in 0 until rows.size()) {
                val row = rows.get(i)
                if (row is ListRow && row.adapter == rowAdapter) {
                    index = i
                    break
                }
            }
            val lastAppPosition = rowAdapter.size() - 2
            setSelectedPosition(index, true, ListRowPresenter.SelectItemViewHolderTask(if (lastAppPosition >= 0) lastAppPosition else 0))
        } catch (_: Throwable) {
        }
    }

    /**
     * Returns the label from the TV provider, or the package name itself when there is no context,
     * the lookup fails or it returns null.
     */
    fun getAppLabel(packageName: String): String {
        val context = context ?: return packageName
        val label = runCatching { TvListingsUtil.getAppLabel(context, packageName) }.getOrNull()
        return label ?: packageName
    }

    /**
     * Devices are listed only while Bluetooth is enabled. The scan flag is true below API 31, or
     * when BLUETOOTH_SCAN is granted, since 0 is PERMISSION_GRANTED. Without a context the result
     * is an empty list with false, false.
     */
    fun buildDeviceState(): DeviceRowState {
        return DeviceRowState(
            if (context?.let { BluetoothState.isEnabled(it) } == true)
                DeviceRegistry.getInstance().getDevices()
            else emptyList(),
            context?.let { BluetoothState.isEnabled(it) } == true,
            context?.let {
                Build.VERSION.SDK_INT < 31 ||
                        ContextCompat.checkSelfPermission(it, "android.permission.BLUETOOTH_SCAN") == 0
            } == true
        )
    }

    /**
     * Cancels the previous content load so only the latest feed fills the row.
     */
    fun loadFeedRow(feed: FeedSnapshot?) {
        val context = context ?: return
        val appContext = context.applicationContext ?: return
        contentJob?.cancel()
        contentJob = lifecycleScope.launch(block = FeedRowLoader(this, appContext, feed, null))
    }

    // Ranks feed items and app channel programs into the "for you" row
    fun buildForYouItems(context: Context, feed: FeedSnapshot?): List<Any> {
        if (!FeatureFlags.isEnabled(context, "feed_enabled") || !RecommendationChannels.isRowEnabled(context, "for_you")) {
            return emptyList()
        }
        // If reading this setting fails, app channels are shown.
        val hideAppChannels = runCatching {
            FeedSettings.getInstance(context).hideAppChannels()
        }.getOrDefault(false)

        val candidates = ArrayList<FeedCandidate>()
        val ads = ArrayList<FeedCandidate>()
        // Items from the feed and from every section are collected. Each item's position is its
        // index within its own list, which later lowers its position weight.
        feed?.items?.forEachIndexed { index, item -> addFeedItem(ads, candidates, item, index) }
        feed?.groups?.forEach { section ->
            section.contents.forEachIndexed { index, item -> addFeedItem(ads, candidates, item, index) }
        }

        // Takes up to 10 enabled recommendation channels with up to 8 programs each. A program
        // with no package inherits its channel's package. Programs without a key are skipped, and
        // each added program marks its package as seen.
        if (!hideAppChannels && FeatureFlags.isEnabled(context, "row_recommendations")) {
            val prefs = context.applicationContext.getSharedPreferences("recommendation_channels", 0)
            val channels = TvListingsUtil.getChannels(context, false, false)
                .filter { RecommendationChannels.isChannelEnabled(prefs, it.id) }
            for (channel in channels.take(10)) {
                TvListingsUtil.getPreviewPrograms(8, channel.id, context).forEachIndexed { index, item ->
                    var program = item
                    if (program.packageName.isEmpty()) {
                        program = program.copy(packageName = channel.packageName)
                    }
                    val key = getItemKey(program)
                    if (key != null) {
                        candidates.add(FeedCandidate(key, FeedKind.APP_CHANNEL, program.packageName, index, program))
                        TvListingsUtil.cacheAppIcon(context, program.packageName)
                    }
                }
            }
        }

        // A row made only of news, or of nothing, is not shown.
        if (candidates.isEmpty() || candidates.all { it.type == FeedKind.NEWS }) return emptyList()

        val stats = FeedStats.getInstance(context)
        val now = System.currentTimeMillis()
        val scorer = FeedScorer(stats::opens, stats::impressions, stats::groupOpens, RecencyScorer(context, now))
        // Target indexes where ads are placed among the picked items.
        val adSlots = listOf(2, 9)

        val seenIds = HashSet<String>()
        // HashSet.add returns false for a repeat, so the first candidate with each id is kept and
        // later duplicates are dropped.
        val deduped = candidates.filter { it.type != FeedKind.AD }.filter { seenIds.add(it.id) }
        // The score is the product of five weights. Example: position 4 gives 1/(1+1) = 0.5. Group
        // opens 3 with recency 0.5 gives 3*0.5/6 + 1.4 = 1.65. Never opened gives 1.0, and 2
        // impressions give 0.8^2 = 0.64. A video then scores 0.5*1.0*1.65*1.0*0.64 = 0.528.
        val scored = deduped.map { candidate ->
            val position = candidate.position.coerceAtLeast(0)
            val positionWeight = 1.0 / (position * 0.25 + 1.0)
            val recency = scorer.recency(candidate.itemType).coerceIn(0f, 1f).toDouble()
            val groupWeight = min(scorer.groupOpens(candidate.itemType), 6) * 0.5 / 6.0 + (recency * 0.8 + 1.0)
            val openedWeight = if (scorer.opens(candidate.id) > 0) 0.35 else 1.0
            val impressionWeight = 0.8.pow(min(scorer.impressions(candidate.id), 6))
            val kindWeight = when (candidate.type) {
                FeedKind.VIDEO, FeedKind.APP_CHANNEL -> 1.0
                FeedKind.NEWS -> 0.55
                FeedKind.AD -> 0.0
            }
            Pair(candidate, positionWeight * kindWeight * groupWeight * openedWeight * impressionWeight)
        }
        // The pairs are sorted with the composite comparator, and the scores are dropped, leaving
        // candidates in rank order.
        val ranked = ArrayList(scored.sortedWith(CompositeComparator(3, RowComparator(15))).map { it.first })

        // Pick items: at most 3 news, no two in a row from the same source, at most 2 per source early on
        val limit = 20 - min(2, adSlots.size)
        val picked = ArrayList<FeedCandidate>(20)
        // result starts as the same list as picked, so lastOrNull reads the most recent pick
        // during the loop.
        var result: List<FeedCandidate> = picked
        var newsCount = 0
        // Each pick takes the first ranked candidate that passes three rules. News is skipped once
        // 3 are picked. While fewer than 8 are picked, a source already used twice is skipped. A
        // candidate may not share its source with the previous pick.
        while (picked.size < limit && ranked.isNotEmpty()) {
            val lastSource = result.lastOrNull()?.itemType
            var next = ranked.firstOrNull { candidate ->
                if (candidate.type == FeedKind.NEWS && newsCount >= 3) return@firstOrNull false
                if (picked.size < 8) {
                    val sameSource = picked.count { it.itemType == candidate.itemType }
                    if (sameSource >= 2) return@firstOrNull false
                }
                candidate.itemType != lastSource
            }
            // If nothing passes, the per-source cap is dropped first, then the no-repeat rule. The
            // loop stops when only excess news remain.
            if (next == null) {
                next = ranked.firstOrNull {
                    !(it.type == FeedKind.NEWS && newsCount >= 3 || it.itemType == lastSource)
                } ?: ranked.firstOrNull {
                    !(it.type == FeedKind.NEWS && newsCount >= 3)
                } ?: break
            }
            ranked.remove(next)
            if (next.type == FeedKind.NEWS) newsCount++
            picked.add(next)
        }

        // Ads are merged only when at least 3 items were picked. The top 2 distinct ads go to
        // indexes 2 and 9 in order, but only while the slot fits the current list. For example,
        // with 5 picks the first ad goes to index 2, then 9 > 6 stops the loop.
        if (picked.size >= 3) {
            val seenAdIds = HashSet<String>()
            val adCandidates = ads.filter { it.type == FeedKind.AD }.filter { seenAdIds.add(it.id) }
            val topAds = ArrayList(
                adCandidates.sortedWith(CompositeComparator(4, CompositeComparator(2, scorer))).take(2)
            )
            val merged = ArrayList(result)
            for (slot in adSlots.sorted()) {
                if (topAds.isEmpty() || slot < 1 || slot > merged.size) break
                merged.add(slot, topAds.removeAt(0))
            }
            // At most 18 picks plus 2 ads, so take(20) caps the final row.
            result = merged.take(20)
        }

        val items = ArrayList<Any>()
        for (candidate in result) {
            val payload = candidate.payload
            if (payload != null) items.add(payload)
        }
        return items
    }

    /**
     * Fills the TV channels row, which has row id 3. When the channel_tv_row preference is off,
     * the first row with id 3 is removed and nothing is loaded.
     */
    suspend fun loadTvChannelsRow() {
        val context = context ?: return
        if (!TSApplication.instance.getSharedPreferences("recommendation_channels", 0)
                .getBoolean("channel_tv_row", true)
        ) {
            val rows = adapter as? ArrayObjectAdapter
            if (rows != null) {
                for (i in 0 until rows.size()) {
                    val row = rows.get(i) as? ListRow
                    if (row != null && row.id == 3L) {
                        rows.removeItems(i, 1)
                        return
                    }
                }
            }
            return
        }

        // With the listings permission and a non-empty result, the row is rebuilt only when the
        // first channel's id differs from the first item shown. An empty result or a missing
        // permission falls through to the installed inputs.
        if (common.PermissionUtils.isGranted(context, "android.permission.READ_TV_LISTINGS")) {
            val channels = withContext(Dispatchers.IO, TvChannelsQuery(context as AppContext, null))
            if (channels.isNotEmpty()) {
                val firstId = channels.firstOrNull()?.id
                val currentFirstId = runCatching {
                    if ((channelsAdapter?.size() ?: 0) > 0) {
                        (channelsAdapter?.get(0) as? PreviewProgramItem)?.id
                    } else null
                }.getOrNull()
                if (firstId != null && firstId != currentFirstId) {
                    channelsAdapter?.clear()
                    channelsAdapter?.addAll(0, channels)
                    val rows = adapter as ArrayObjectAdapter
                    var rowIndex = -1
                    for (i in 0 until rows.size()) {
                        val row = rows.get(i) as? ListRow
                        if (row != null && row.id == 3L) {
                            // An existing row 3 is replaced in place, whatever its header id.
                            rowIndex = i
                            break
                        }
                    }
                    val tvOrder = getChannelOrder("channel_tv_row")
                    if (rowIndex != -1) {
                        val header = HeaderItem(123L, getString(R.string.row_tv_channels))
                        rows.replace(rowIndex, ListRow(3L, header, channelsAdapter))
                        return
                    }
                    // When row 3 is not present, it is inserted after every row whose stored order
                    // is lower than the TV row's order. Rows 1001 and 3 use their saved order,
                    // rows 100000..199999 count as 200, and all others are ignored. With the
                    // default order of 100 for everything, insertAt stays at 1.
                    if (rows.size() > 0) {
                        var insertAt = 1
                        for (i in 0 until rows.size()) {
                            val row = rows.get(i) as? ListRow ?: continue
                            val rowId = row.id
                            val order = when {
                                rowId == 1001L -> getChannelOrder("channel_youtube_trending")
                                rowId == 3L -> getChannelOrder("channel_tv_row")
                                row.id >= 100000L && row.id < 200000L -> 200
                                else -> -1
                            }
                            if (order != -1 && tvOrder > order) insertAt = i + 1
                        }
                        val header = HeaderItem(123L, getString(R.string.row_tv_channels))
                        rows.add(min(insertAt, rows.size()), ListRow(3L, header, channelsAdapter))
                    }
                }
                return
            }
        }

        // Without TV listings, fall back to the installed inputs
        var repository = TvInputRepository.instance
        if (repository == null) {
            repository = TvInputRepository(TSApplication.instance)
            TvInputRepository.instance = repository
        }
        val inputs = repository.loadInputs()
        val items = ArrayList<Any>(inputs)
        items.add(AddAppItem)
        channelsAdapter?.clear()
        channelsAdapter?.addAll(0, items)
    }

    /**
     * Maps each watch row key to row id 30000 + its index in CHANNEL_IDS, so "now" becomes 30003.
     * Unknown keys are dropped.
     */
    fun updateWatchRows(watchRows: List<WatchRow>) {
        val cache = channelRowsCache
        val rows = adapter as? ArrayObjectAdapter ?: return

        val entries = ArrayList<Pair<Long, WatchRow>>()
        for (watchRow in watchRows) {
            val index = CHANNEL_IDS.indexOf(watchRow.key)
            if (index >= 0) entries.add(Pair(index + 30000L, watchRow))
        }
        val wantedIds = entries.map { it.first }.toSet()
        val presentIds = ArrayList<Long>()
        for (i in 0 until rows.size()) {
            val id = (rows.get(i) as? ListRow)?.id
            if (id != null && wantedIds.contains(id)) presentIds.add(id)
        }
        // The watch rows already present are compared, in adapter order, with the wanted order. If
        // the order differs, every watch row is removed and re-inserted in the new order.
        val expectedOrder = entries.map { it.first }.filter { presentIds.contains(it) }
        val sameOrder = presentIds == expectedOrder

        // Drop watch rows that are gone, or all of them when the order changed
        for (i in rows.size() - 1 downTo 0) {
            val row = rows.get(i) as? ListRow
            if (row != null && isWatchChannelRow(row) && (!wantedIds.contains(row.id) || !sameOrder)) {
                rows.removeItems(i, 1)
                cache.remove(row.id)
            }
        }

        if (entries.isNotEmpty()) {
            // New watch rows go after the last row with id 0, id 1 or a pinned id.
            var insertAt = 0
            for (i in 0 until rows.size()) {
                val row = rows.get(i) as? ListRow
                if (row != null && (row.id == 0L || row.id == 1L || pinnedRowIds.contains(row.id))) {
                    insertAt = i + 1
                }
            }
            for ((rowId, watchRow) in entries) {
                // Reusing the cached adapter lets setItems diff the new items into it. A row that
                // already exists is replaced only when its title changed, and later rows are
                // placed after it.
                val rowAdapter = cache.getOrPut(rowId) {
                    ArrayObjectAdapter(CardPresenter(requireActivity(), true, ActionRunner2(this, 1)))
                }
                val title = watchRow.title
                rowAdapter.setItems(watchRow.items, rowDiffCallback)
                val existing = (0 until rows.size()).firstOrNull { (rows.get(it) as? ListRow)?.id == rowId } ?: -1
                if (existing < 0) {
                    rows.add(min(insertAt, rows.size()), ListRow(rowId, HeaderItem(rowId, title), rowAdapter))
                    insertAt++
                } else {
                    val row = rows.get(existing) as ListRow
                    if (row.headerItem?.name != title) {
                        rows.replace(existing, ListRow(rowId, HeaderItem(rowId, title), rowAdapter))
                    }
                    insertAt = existing + 1
                }
            }
        }
    }

    /**
     * Rebuilds the preview channel rows. Channels of this app are hidden, and so are channels
     * whose package is not installed. Channels turned off by preference, channels with no
     * programs, and all channels when recommendations are disabled are skipped.
     */
    suspend fun loadPreviewChannelRows() {
        val context = context ?: return
        val rows = adapter as? ArrayObjectAdapter ?: return
        val prefs = TSApplication.instance.getSharedPreferences("recommendation_channels", 0)
        val orderedRows = ArrayList<Pair<Int, ListRow>>()
        val channels = withContext(Dispatchers.IO, PreviewChannelsQuery(context as AppContext, null))
        val showRecommendations = FeatureFlags.isEnabled(context, "row_recommendations")
        val visibleChannels = channels.filter { channel ->
            val packageName = channel.packageName
            if (packageName == context.packageName) {
                false
            } else {
                packageName.isNullOrEmpty() || TvListingsUtil.isPackageInstalled(context, packageName)
            }
        }
        // The TV channels row and the trending row are taken out below with the channel rows and
        // go back among them by their stored order.
        for (i in 0 until rows.size()) {
            val row = rows.get(i) as? ListRow ?: continue
            if (row.id == 3L) orderedRows.add(Pair(getChannelOrder("channel_tv_row"), row))
            if (row.id == 1001L) orderedRows.add(Pair(getChannelOrder("channel_youtube_trending"), row))
        }
        for (channel in visibleChannels) {
            if (!showRecommendations || !prefs.getBoolean("channel_" + channel.id, true)) continue
            val programs = withContext(Dispatchers.IO, ChannelProgramsQuery(context, channel, null))
            if (programs.isNotEmpty()) {
                val channelId = channel.id
                // The row id keeps channel ids in the 100000..199999 band. For example, channel 7
                // becomes 100007 and channel 250003 becomes 150003. channelIdMap records which
                // channel each row id came from.
                val rowId = channelId % 100000L + 100000L
                channelIdMap[rowId] = channelId
                val selector = ClassPresenterSelector()
                selector.addClassPresenter(
                    PreviewProgramItem::class.java,
                    RowPresenter(ChannelMenuAction(this, rowId, channel))
                )
                val rowAdapter: ArrayObjectAdapter = RowItemAdapter(selector)
                rowAdapter.addAll(0, programs)
                val order = getChannelOrder(channelId.toString())
                val header = HeaderItem(channel.displayName ?: context.getString(R.string.home_channel_fallback))
                orderedRows.add(Pair(order, ListRow(rowId, header, rowAdapter)))
            }
        }

        // A stored maximum of 0 or less means no limit. Row 1001 is never counted against the
        // limit.
        var maxRows = RecommendationChannels.getMaxRows(context)
        if (maxRows <= 0) maxRows = Int.MAX_VALUE
        val sortedRows = orderedRows.sortedWith(RowComparator(18)).map { it.second }
        val limitedRows = ArrayList<ListRow>()
        var counted = 0
        for (row in sortedRows) {
            if (row.id != 1001L && ++counted > maxRows) continue
            limitedRows.add(row)
        }

        // Remove the previous channel rows before inserting the new ones
        var i = 0
        while (i < rows.size()) {
            val row = rows.get(i) as? ListRow
            val id = row?.id ?: -1L
            if (id != 1001L && id != 3L && (id < 100000L || id >= 200000L || id == 1004L)) {
                i++
                continue
            }
            rows.removeItems(i, 1)
        }

        // Insert after the fixed rows, or just before row 1004
        var insertAt = 0
        var stopIndex = -1
        val size = rows.size()
        for (index in 0 until size) {
            val row = rows.get(index) as? ListRow ?: continue
            if (row.id == 0L || row.id == 1L) {
                insertAt = index + 1
            } else if (pinnedRowIds.contains(row.id) || isWatchChannelRow(row) || row.id == 40000L || isDeviceRow(row)) {
                insertAt = index + 1
            }
            if (row.id == 1004L) {
                stopIndex = index
                break
            }
        }
        if (stopIndex != -1) insertAt = stopIndex
        for (row in limitedRows) {
            rows.add(min(insertAt, rows.size()), row)
            insertAt++
        }
    }

    companion object {
        @JvmField
        val sharedDefaults = lazy(DefaultValues(15))

        /** The main-thread handler, made on first use. */
        @JvmField
        val CHANNEL_ORDER_CACHE = LazyValue2(SwitchSupplier(15))

        // Channel IDs
        private const val CHANNEL_WATCHNEXT = "wn"
        private const val CHANNEL_WATCHNEXT_NEXT = "wn_next"
        private const val CHANNEL_WATCHNEXT_WATCHLIST = "wn_watchlist"
        private const val CHANNEL_NOW = "now"
        private const val CHANNEL_LIVE = "live"
        private const val CHANNEL_RECOMMENDATIONS = "recs"

        @JvmField
        val CHANNEL_IDS = listOf(
            CHANNEL_WATCHNEXT, CHANNEL_WATCHNEXT_NEXT, CHANNEL_WATCHNEXT_WATCHLIST,
            CHANNEL_NOW, CHANNEL_LIVE, CHANNEL_RECOMMENDATIONS
        )

        /**
         * Keeps the given channel rows as the fragment's selected rows and shows each as a watch
         * row, keyed by its channel key.
         */
        @JvmStatic
        fun updateChannelRows(fragment: HomeFragment, rows: List<Options>) {
            fragment.selectedRows = rows
            fragment.updateWatchRows(rows.map { WatchRow(it.key, it.title, it.items) })
        }

        // Watch rows use ids starting at 30000, one per channel id
        @JvmStatic
        fun isWatchChannelRow(row: ListRow): Boolean =
            row.id >= 30000L && row.id < CHANNEL_IDS.size + 30000L

        /**
         * Removes only the first item whose package matches, whether it is an app, a pinned app or
         * a shortcut.
         */
        @JvmStatic
        fun removeAppFromRows(app: AppInfoDTO, adapter: ArrayObjectAdapter) {
            for (i in 0 until adapter.size()) {
                val item = adapter.get(i)
                val shouldRemove = when (item) {
                    is AppInfoDTO -> item.packageName == app.packageName
                    is PinnedApp -> item.packageName == app.packageName
                    is DefaultApps.ConfigDefaultAppInfo -> item.packageName == app.packageName
                    else -> false
                }
                if (shouldRemove) {
                    if (item != null) adapter.remove(item)
                    return
                }
            }
        }

        /**
         * Uses the content description first, then non-blank text with the star character replaced
         * by a space. After that it searches children depth-first and returns the first
         * description found.
         */
        @JvmStatic
        fun describeView(view: View): CharSequence? {
            val description = view.contentDescription
            if (description != null && !description.isBlank()) return description

            if (view is TextView) {
                val text = view.text
                if (text != null && !text.isBlank()) return text.toString().replace('\u2605', ' ')
            }

            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    describeView(view.getChildAt(i))?.let { return it }
                }
            }

            return null
        }

        /**
         * Returns the source group used in feed ranking: "ads", "news" or "feed" for feed items,
         * the package for programs, and an empty string otherwise.
         */
        @JvmStatic
        fun getItemType(item: Any?): String = if (item is ContentItem) {
            if (item.isAd()) "ads"
            else if (item.type == FeedItemType.NEWS) "news"
            else "feed"
        } else if (item is Program) {
            item.packageName
        } else ""

        /**
         * Keys are prefixed so ads, feed items and channel programs cannot collide. Only programs
         * of type 0 with a positive channel id get a key, so buildForYouItems skips all others.
         */
        @JvmStatic
        fun getItemKey(item: Any?): String? {
            if (item is ContentItem) {
                return (if (item.isAd()) "ad:" else "feed:") + item.id
            }
            if (item is Program && item.kind == 0 && item.channelId > 0L) {
                return "ch:" + item.packageName + ":" + item.id
            }
            return null
        }

        /**
         * Reads the stored row order for a channel. The default is 100 when none is saved.
         */
        @JvmStatic
        fun getChannelOrder(channelId: String): Int {
            val sp = TSApplication.instance.getSharedPreferences("recommendation_channels", 0)
            return sp.getInt("order_$channelId", 100)
        }

        // Device rows use ids 20000..20099
        @JvmStatic
        fun isDeviceRow(item: Any?): Boolean =
            item is ListRow && item.id >= 20000L && item.id < 20100L
    }
}
