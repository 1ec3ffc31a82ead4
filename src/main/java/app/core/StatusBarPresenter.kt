/*
 * Builds and binds the launcher's top status bar row for a Leanback presenter. Creating a view
 * inflates the bar, sizes it to the screen width and sets up focus search. Binding fills the
 * clock, date, lunar, account, home, update and network views from settings, shared preferences
 * and the system. Click behavior comes from the public listener fields, which are read only at
 * bind time, so callers assign them first. One DateTimeReceiver per presenter is pointed at the
 * bound views and registered on bind, then unregistered and emptied on detach, so bind and detach
 * must pair up.
 */
package app.core

import androidx.leanback.widget.Presenter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.leanback.widget.BrowseFrameLayout
import tss.t.tscore.utils.isDeviceUnlocked
import tss.t.tscore.utils.isHomeBlocked
import tss.t.tscore.utils.isLauncherDefault
import tss.t.tscore.utils.registerTimeReceiver
import tss.t.tscore.utils.unregisterTimeReceiver
import tss.t.tslauncher.TSAppTV
import tss.t.tslauncher.receivers.DateTimeReceiver
import tss.t.tslauncher.tv.R

class StatusBarPresenter : Presenter() {

    /**
     * These are caller-set click listeners. Bind passes networkClickAction to the network icon,
     * wifiAction to the Bluetooth icon and networkAction to the network row. A null value clears
     * that view's click listener.
     */
    @JvmField
    var wifiAction: ShortcutClickListener? = null
    @JvmField
    var networkClickAction: ShortcutClickListener? = null
    @JvmField
    var clockAction: ShortcutClickListener? = null
    @JvmField
    var bluetoothAction: ShortcutClickListener? = null
    @JvmField
    var lunarAction: ShortcutClickListener? = null
    @JvmField
    var networkAction: ShortcutClickListener? = null
    @JvmField
    var dateAction: ShortcutClickListener? = null
    @JvmField
    var accountAction: ShortcutClickListener? = null
    @JvmField
    var settingsAction: ShortcutClickListener? = null
    @JvmField
    var weatherAction: ShortcutClickListener? = null
    @JvmField
    var micAction: ShortcutClickListener? = null
    @JvmField
    var statusListener: StatusBarListener? = null
    @JvmField
    var itemListener: StatusBarListener? = null
    /** Told of focus changes on the bluetooth icon (primary) and the network icon (secondary). */
    @JvmField
    var primaryFocusListener: View.OnFocusChangeListener? = null
    @JvmField
    var secondaryFocusListener: View.OnFocusChangeListener? = null
    @JvmField
    var lastFocusedView: View? = null

    /**
     * A single receiver is shared by every view holder this presenter binds, so the most recent
     * bind decides which views it updates.
     */
    @JvmField
    val timeReceiver = DateTimeReceiver()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is inflated with a null parent, so the layout params from the XML are dropped
        // and replaced further down.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_status_bar_view_holder, null, false)
        val ctx = v.context
        // Glass styling is applied only at creation, so toggling the setting affects only bars
        // created afterwards.
        if (HomeSettings.getBooleanSetting(ctx, "liquid_glass")) {
            AppUtils5.applyGlassToTagged(ctx, v)
        }
        v.isFocusable = false
        // Screen width is measured once and cached
        var statusWidth = ScreenUtils.cachedWidth
        // A value of -1 marks a width not yet measured. On API 30 and above the current window
        // bounds are read; older releases use the system display width in pixels.
        if (statusWidth == -1) {
            if (Build.VERSION.SDK_INT >= 30) {
                val windowManager = parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                ScreenUtils.cachedWidth = windowManager.currentWindowMetrics.bounds.width()
            } else {
                ScreenUtils.cachedWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            statusWidth = ScreenUtils.cachedWidth
        }
        // The bar spans the full cached width and takes the height of its content.
        v.layoutParams = LinearLayout.LayoutParams(statusWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        val notifSlot = v.findViewById<ViewGroup>(R.id.notifications_slot)
        // The slot is optional in the layout. When present, it gets the notification and
        // permissions buttons, and its parent gets a layout-change listener.
        if (notifSlot != null) {
            LauncherHelper.addNotificationButton(notifSlot)
            LauncherHelper.addPermissionsButton(notifSlot)
            val host = notifSlot.parent as? ViewGroup
            host?.addOnLayoutChangeListener(LayoutChangeListener(4, this))
        }
        // The layout root must be a BrowseFrameLayout, or this cast throws ClassCastException.
        val bar = v as BrowseFrameLayout
        bar.setOnFocusSearchListener(FlowBuilder(19, this, bar))
        return StatusBarViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val root = viewHolder.view
        if (viewHolder is StatusBarViewHolder) {
            val notifyIcon = viewHolder.notifyIcon
            val notifyContainer = viewHolder.notifyContainer
            val homeRow = viewHolder.homeRow
            val homeButton = viewHolder.homeButton
            val clockText = viewHolder.clockText
            val dateText = viewHolder.dateText
            val lunarText = viewHolder.lunarText
            val micButton = viewHolder.micButton
            val bluetoothIcon = viewHolder.bluetoothIcon
            val networkIcon = viewHolder.networkIcon

            // These focus listeners must be set before the loop below, which reads them as the
            // previous listeners.
            bluetoothIcon.onFocusChangeListener =
                FocusChangeDispatcher(this, 0)
            networkIcon.onFocusChangeListener =
                FocusChangeDispatcher(this, 1)
            // The optional slots, the notify icon and the hint are hidden on every bind, so a
            // reused view starts from the same state.
            viewHolder.weatherSlot.visibility = View.GONE
            viewHolder.mediaSlot.visibility = View.GONE
            viewHolder.appsSlot.visibility = View.GONE
            notifyIcon.visibility = View.GONE
            viewHolder.hintView.visibility = View.GONE
            val accountSubtitle = viewHolder.accountSubtitle
            val accountTitle = viewHolder.accountTitle
            val accountRow = viewHolder.accountRow
            val boundCtx = viewHolder.itemView.context
            val settingsButton = viewHolder.settingsButton
            settingsButton.setOnClickListener(ItemClickListener(this, 0))
            settingsButton.setTag(R.id.ts_coach_anchor, "settings")
            micButton.setTag(R.id.ts_coach_anchor, "mic")
            // Each toggle reads its setting at bind time, so a changed setting shows only on the
            // next bind.
            lunarText.visibility = if (HomeSettings.getBooleanSetting(boundCtx, "show_lunar")) View.VISIBLE else View.GONE
            dateText.visibility = if (HomeSettings.getBooleanSetting(boundCtx, "show_date")) View.VISIBLE else View.GONE
            networkIcon.visibility = if (HomeSettings.getBooleanSetting(boundCtx, "show_network_icons")) View.VISIBLE else View.GONE
            bluetoothIcon.visibility = if (HomeSettings.getBooleanSetting(boundCtx, "show_bluetooth")) View.VISIBLE else View.GONE
            if (!HomeSettings.getBooleanSetting(boundCtx, "show_account")) {
                accountRow.visibility = View.GONE
            } else {
                accountRow.visibility = View.VISIBLE
                val prefs = boundCtx.applicationContext.getSharedPreferences("ts_account", Context.MODE_PRIVATE)
                val tsEmail = prefs.getString("ts_email", null)
                // TS account when signed in, otherwise the linked Google address,
                // otherwise signed out (null).
                val account: AccountInfo2? = if (tsEmail != null) {
                    AccountInfo2(
                        tsEmail,
                        prefs.getString("ts_name", null),
                        ProviderType.TS,
                        prefs.getString("ts_plan", null)
                    )
                } else {
                    prefs.getString("google_email", null)?.let { g ->
                        AccountInfo2(g, null, ProviderType.GOOGLE, null)
                    }
                }
                // When signed in, the title shows the initial and the subtitle shows the label.
                // The foreground is cleared so a plus placeholder left by an earlier bind of this
                // view does not remain.
                if (account != null) {
                    accountTitle.text = account.initial()
                    accountTitle.foreground = null
                    accountSubtitle.text = account.displayLabel()
                } else {
                    // When signed out, the title is empty under a centered plus drawable, and the
                    // subtitle shows the sign-in string.
                    accountTitle.text = ""
                    val ph = LayerDrawable(arrayOf(boundCtx.getDrawable(R.drawable.ic_ts_plus))).apply {
                        setLayerGravity(0, Gravity.CENTER)
                    }
                    accountTitle.foreground = ph
                    accountSubtitle.text = boundCtx.getString(R.string.home_account_sign_in)
                }
                // The subtitle is always visible at this point, so updateAccountPadding always
                // takes its 18 dp branch here.
                accountSubtitle.visibility = View.VISIBLE
                updateAccountPadding(accountRow, accountSubtitle)
                accountRow.setOnClickListener(ItemClickListener(this, 1))
            }
            // Each listed view's current focus listener is passed to FocusDispatcher rather than
            // discarded, unless it already is one from an earlier bind. For the network and
            // Bluetooth icons, that is the dispatcher set just above.
            for (view in listOf(
                viewHolder.micButton,
                viewHolder.weatherButton,
                viewHolder.settingsButton,
                viewHolder.accountRow,
                viewHolder.networkIcon,
                viewHolder.bluetoothIcon,
                viewHolder.networkRow,
                viewHolder.clockText
            )) {
                val previous = view.onFocusChangeListener
                if (previous !is FocusDispatcher) view.onFocusChangeListener = FocusDispatcher(13, previous)
            }
            micButton.setOnClickListener(ItemClickListener(this, 2))
            micButton.setOnLongClickListener(LongClickAction(8, this))
            // These lines read the public fields now, so assigning them later does not reach views
            // that are already bound.
            networkIcon.setOnClickListener(networkClickAction)
            bluetoothIcon.setOnClickListener(wifiAction)
            viewHolder.networkRow.setOnClickListener(networkAction)
            notifyIcon.setOnClickListener(ItemClickListener(this, 3))
            // Set real reactive time and date
            clockText.text = HomeSettings.formatClockTime(root.context)
            clockText.setOnClickListener(ItemClickListener(this, 4))
            dateText.text = HomeSettings.formatCurrentDate()
            lunarText.text = HomeSettings.getLunarDate(TSAppTV.instance)
            viewHolder.weatherButton.setOnClickListener(ItemClickListener(this, 5))

            // Register the receiver that keeps clock, date and lunar text up to date
            timeReceiver.dateView = dateText
            timeReceiver.timeView = clockText
            timeReceiver.instanceInfoView = lunarText
            root.context.registerTimeReceiver(
                timeReceiver,
                Intent.ACTION_TIME_TICK,
                Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED,
                Intent.ACTION_DATE_CHANGED
            )

            // The home button and row are hidden only when home is blocked and the device is
            // unlocked. Otherwise the button shows, and the row shows only when home is not
            // blocked and this launcher is the default; in any other case the row keeps its
            // earlier visibility. Example: blocked but locked shows the button and leaves the row
            // as it was.
            val isUnlocked = root.context.isDeviceUnlocked
            val isHomeBlocked = AppContext2.getInstance().isHomeBlocked
            if (isHomeBlocked && isUnlocked) {
                homeButton.visibility = View.GONE
                homeRow.visibility = View.GONE
            } else {
                homeButton.visibility = View.VISIBLE
                if (!isHomeBlocked && AppContext2.getInstance().isLauncherDefault) {
                    homeRow.visibility = View.VISIBLE
                    homeRow.setOnClickListener(ActionClickListener(21))
                }
            }

            homeButton.setOnClickListener(ItemClickListener(this, 6))
            // An item that is not a StatusBarItem becomes null here, which hides the update
            // container and leaves the Bluetooth icon unchanged.
            val statusItem = item as? StatusBarItem
            if (statusItem?.updateInfo != null) {
                notifyContainer.visibility = View.VISIBLE
                notifyContainer.setOnClickListener(ActionClickListener(22, this))
            } else {
                notifyContainer.visibility = View.GONE
            }

            // Network connectivity icon — evaluated at bind time (best-effort)
            val networkType = runCatching {
                val cm = root.context.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                when {
                    caps == null -> NetworkType2.NONE
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType2.ETHERNET
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType2.WIFI
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkType2.WIFI
                    else -> NetworkType2.NONE
                }
            }.getOrDefault(NetworkType2.NONE)
            val networkIconRes = when (networkType) {
                NetworkType2.ETHERNET -> R.drawable.ic_ts_ethernet
                NetworkType2.WIFI -> R.drawable.ic_wifi_24
                NetworkType2.NONE -> R.drawable.ic_wifi_no_connect
            }
            networkIcon.setImageResource(networkIconRes)
            val networkDescription = when (networkType) {
                NetworkType2.ETHERNET -> root.context.getString(R.string.home_network_ethernet)
                NetworkType2.WIFI -> root.context.getString(R.string.home_network_wifi)
                NetworkType2.NONE -> root.context.getString(R.string.home_network_none)
            }
            networkIcon.contentDescription = networkDescription

            // Bluetooth icon — only switched when the item reports a connection
            if (statusItem?.isBluetoothConnected == true) {
                bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_24)
            }
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        // Unregistering first stops further broadcasts, and clearing the fields keeps the receiver
        // from holding detached views.
        viewHolder.view.context.unregisterTimeReceiver(timeReceiver)
        // Drop the bound views
        timeReceiver.dateView = null
        timeReceiver.timeView = null
        timeReceiver.instanceInfoView = null
    }

    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {}

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Recycling only delegates to cancelAnimationsRecursive; the time receiver is handled in
        // onViewDetachedFromWindow instead.
        cancelAnimationsRecursive(viewHolder.view)
    }

    companion object {
        /** Widens the row's end padding while [label] is shown, else mirrors the start padding. */
        @JvmStatic
        fun updateAccountPadding(row: View, label: View) {
            // Example: at density 2.0 with the label visible, the end padding becomes 36 px; with
            // the label hidden, it equals the start padding. The padding is only reset when the
            // new value differs.
            val density = row.resources.displayMetrics.density
            val end = if (label.visibility == View.VISIBLE) (18 * density).toInt() else row.paddingStart
            if (row.paddingEnd != end) {
                row.setPaddingRelative(row.paddingStart, row.paddingTop, end, row.paddingBottom)
            }
        }
    }
}
