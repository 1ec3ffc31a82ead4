/*
 * Presents three kinds of rows from one class, with the kind fixed by `type` when the presenter is
 * built: 0 gives an add-apps tile, 1 gives a preview program row, and any other value gives a
 * Wi-Fi status row. `onCreateViewHolder` inflates and styles the views for that kind.
 * `onBindViewHolder` fills the holder from the item, and `onUnbindViewHolder` hides parts of it
 * again. Because `type` never changes, all three methods always take the same branch for one
 * instance. `source` is set only through the `ChannelMenuAction` constructor and is read only when
 * preview rows are created.
 */
package app.core

import androidx.leanback.widget.Presenter
import android.content.Context
import android.content.res.Resources
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import tss.t.tslauncher.tv.R

/**
 * Open so that subclasses can override `getLayoutId`; the three lifecycle methods are final, so
 * the per-type branching cannot be replaced.
 */
open class RowPresenter : Presenter {

    // Presenter 类型
    val type: Int
    /**
     * Read in the preview branch as `source as Mapper?`, so it must be null or a `Mapper`; any
     * other non-null value makes that cast throw `ClassCastException`. When it is null, preview
     * rows get no long-click or key listeners.
     */
    var source: Any? = null

    companion object {
        private const val TYPE_ADD_APPS = 0
        private const val TYPE_PREVIEW_PROGRAMS = 1
    }

    /**
     * Values other than `TYPE_ADD_APPS` and `TYPE_PREVIEW_PROGRAMS` are accepted and select the
     * Wi-Fi row branch.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Always selects preview mode and keeps the action so that created rows can attach listeners
     * to it.
     */
    constructor(source: ChannelMenuAction) {
        type = TYPE_PREVIEW_PROGRAMS
        this.source = source
    }

    /**
     * Used only by the add-apps branch, so overriding it swaps the tile layout without touching
     * preview or Wi-Fi rows.
     */
    open fun getLayoutId(): Int {
        return R.layout.item_add_apps
    }

    final override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return when (type) {
            TYPE_ADD_APPS -> {
                val context = parent.context
                val density = context.resources.displayMetrics.density
                // The tile side in dp is 93 times the formatter scale; with a scale of 1.0 and a
                // density of 2.0, `sizeDimension` is 93 and `sizePx` is 186.
                val sizeDimension = 93f * CursorColumnFormatter.forContext(context).scale()
                val sizePx = (sizeDimension * density).toInt()
                // The radius is in dp; it is multiplied by density for the background but passed
                // unscaled to `wrapInFrame`.
                val radius = CursorColumnFormatter.cornerRadius(context, sizeDimension)

                // Inflating with a null root leaves the root view without layout params from XML;
                // only the inner card is resized below.
                val view = LayoutInflater.from(context)
                    .inflate(getLayoutId(), null, false)

                val holder = AddAppsViewHolder(view).apply {
                    view.onFocusChangeListener = FocusDispatcher(0, this)
                    view.setOnClickListener(ClickDispatcher3(1, this@RowPresenter))
                }

                // Size the card and give it the rounded background
                val cardView = view.findViewById<View>(R.id.add_card)
                // If the layout has no `add_card`, the tile keeps its XML size and gets no
                // background and no focus frame.
                if (cardView != null) {
                    val params = cardView.layoutParams
                    params.width = sizePx
                    params.height = sizePx
                    cardView.layoutParams = params

                    cardView.background = AppUtils5.createFallbackDrawable(context, density * radius)

                    FocusSheen.wrapInFrame(view, cardView, radius)
                }

                holder
            }

            TYPE_PREVIEW_PROGRAMS -> {
                // Inflating against `parent` without attaching gives the root layout params of the
                // parent's type.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview_programs, parent, false)

                // Bind the row views
                val config = Config2(
                    view as LinearLayout,
                    view.findViewById<ImageView>(R.id.banner_image) ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.banner_image)}"
                    ),
                    view.findViewById<TextView>(R.id.tv_app_name) ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_app_name)}"
                    )
                )

                (source as Mapper?)?.let { mapper ->
                    view.setOnLongClickListener(LongClickAction(7, mapper))
                    // The key handler gets both the mapper and the bound views, so key events can
                    // act on this row's banner and title.
                    val keyHandler = KeyHandler(11, mapper, config)
                    view.setOnKeyListener(KeyDispatcher(1, keyHandler))
                }

                // Focus effect around the row content
                view?.let { container ->
                    container.getChildAt(0)?.let { innerContentView ->
                        FocusSheen.wrapInFrame(container, innerContentView, 6.0f)
                    }
                }

                // The 6 dp corner radius is converted to pixels (6 × 2.0 = 12 px at density 2.0)
                // for the glass foreground, while the sheen above takes 6 as dp.
                val radius = 6 * config.banner.resources.displayMetrics.density
                val context = config.banner.context

                // Check whether the liquid glass setting is on
                val isGlassEnabled = HomeSettings.getBooleanSetting(
                    context,
                    "liquid_glass"
                )

                // The setting is read once per created holder, so changing it affects only rows
                // created afterwards.
                if (isGlassEnabled) {
                    val density = config.banner.resources.displayMetrics.density
                    config.banner.foreground = ElevationShadowDrawable(
                        density,
                        radius,
                        GlassStyle.ACTIVE_STYLE
                    )
                }

                PreviewProgramsViewHolder(config)
            }

            else -> {
                // The view has no parent at inflation, so its layout params are set explicitly
                // below, to full screen width and wrapped height.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_row, null, false)
                view.isFocusable = false
                val context = parent.context
                // Screen width, looked up once and then cached
                var width = ByteOutputBase.cachedWidth
                // -1 means not yet measured; the width is stored in `ByteOutputBase` and reused by
                // every instance afterwards. From API 30 it is the current window's bounds;
                // earlier versions use the system display width.
                if (width == -1) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        ByteOutputBase.cachedWidth = windowManager.currentWindowMetrics.bounds.width()
                    } else {
                        ByteOutputBase.cachedWidth = Resources.getSystem().displayMetrics.widthPixels
                    }
                    width = ByteOutputBase.cachedWidth
                }
                view.layoutParams =
                    LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                WifiRowViewHolder(view)
            }
        }
    }

    final override fun onBindViewHolder(holder: Presenter.ViewHolder, item: Any?) {
        when (type) {
            TYPE_ADD_APPS -> {
                if (holder is AddAppsViewHolder) {
                    // Binding hides the overlay, just as unbinding does, so a reused tile never
                    // starts with it showing.
                    holder.overlayView.visibility = View.INVISIBLE
                }
            }

            TYPE_PREVIEW_PROGRAMS -> {
                if (holder is PreviewProgramsViewHolder) {
                    // Items of this type are left unbound; only `PreviewProgramItem` fills the
                    // views.
                    if (item is TvContract.PreviewPrograms) return
                    if (item is PreviewProgramItem) {
                        val config = holder.config
                        val title = config.title
                        val banner = config.banner
                        title.text = item.values.getAsString("title")
                        // Selected state lets a marquee ellipsize, if the layout sets one, scroll
                        // a long title.
                        title.isSelected = true

                        // The image source is chosen in order poster art, then thumbnail, then
                        // logo: the first key whose string is non-null wins, even if it is empty.
                        // If all three are null, nothing is loaded and the banner is left as it
                        // is.
                        if (item.values.getAsString("poster_art_uri")?.let { Uri.parse(it) } != null) {
                            Glide.with(banner)
                                .load(item.values.getAsString("poster_art_uri")?.let { Uri.parse(it) })
                                .centerCrop()
                                .into(banner)
                        } else if (item.values.getAsString("thumbnail_uri")?.let { Uri.parse(it) } != null) {
                            Glide.with(banner)
                                .load(item.values.getAsString("thumbnail_uri")?.let { Uri.parse(it) })
                                .centerCrop()
                                .into(banner)
                        } else if (item.values.getAsString("logo_uri")?.let { Uri.parse(it) } != null) {
                            Glide.with(banner)
                                .load(item.values.getAsString("logo_uri")?.let { Uri.parse(it) })
                                .centerCrop()
                                .into(banner)
                        }
                    }
                }
            }

            else -> {
                // Other item or holder types are ignored.
                if (item !is WifiRowState || holder !is WifiRowViewHolder) return

                val context = holder.itemView.context
                val hasWifiPermission = item.hasWifiPermission
                val macAddress = item.macAddress
                val ipAddress = item.ipAddress
                val ssid = item.ssid

                // Without permission the IP and MAC lines are hidden and the action button gets
                // click code 0; `actionRow` visibility and its listener are not changed in this
                // case.
                if (!hasWifiPermission) {
                    holder.titleView.setText(R.string.item_request_wifi_permission_title)
                    holder.descriptionView.visibility = View.VISIBLE
                    holder.descriptionView.setText(R.string.item_request_wifi_permission_description)
                    holder.ipView.visibility = View.GONE
                    holder.macView.visibility = View.GONE
                    holder.actionView.setText(R.string.request_wifi_permission_title)
                    holder.actionView.setOnClickListener(WifiActionClick(this, 0))
                } else {

                    when (item.connectionState) {
                        // This is the only state that hides the description while showing the IP
                        // and MAC; `actionRow` is hidden.
                        ConnectionState3.CONNECTED_WIFI_INTERNET -> {
                            holder.titleView.text = context.getString(R.string.connected_wifi_format, ssid)
                            holder.descriptionView.visibility = View.GONE
                            holder.descriptionView.setText(R.string.connect_wifi_ready_internet)
                            holder.ipView.visibility = View.VISIBLE
                            holder.ipView.text = context.getString(R.string.connected_wifi_ip_format, ipAddress)
                            holder.macView.visibility = View.VISIBLE
                            holder.macView.text = context.getString(R.string.connected_wifi_mac_address_format, macAddress)
                            holder.actionView.text = context.getString(R.string.settings_connection_wifi)
                            holder.actionView.setOnClickListener(WifiActionClick(this, 1))
                            holder.actionRow.visibility = View.GONE
                        }

                        // This is the only state that makes `actionRow` visible.
                        ConnectionState3.CONNECTED_WIFI_NO_INTERNET -> {
                            holder.titleView.text = context.getString(R.string.connected_wifi_no_internet_format, ssid)
                            holder.descriptionView.visibility = View.VISIBLE
                            holder.descriptionView.setText(R.string.not_internet_connection)
                            holder.ipView.visibility = View.VISIBLE
                            holder.ipView.text = context.getString(R.string.connected_wifi_ip_format, ipAddress)
                            holder.macView.visibility = View.VISIBLE
                            holder.macView.text = context.getString(R.string.connected_wifi_mac_address_format, macAddress)
                            holder.actionView.setText(R.string.recheck_connect_wifi)
                            holder.actionView.setOnClickListener(WifiActionClick(this, 2))
                            holder.actionRow.visibility = View.VISIBLE
                        }

                        // This branch shows the description and hides the IP and MAC views.
                        ConnectionState3.NOT_CONNECTED_TO_WIFI -> {
                            holder.titleView.setText(R.string.not_wifi_connection)
                            holder.descriptionView.visibility = View.VISIBLE
                            holder.descriptionView.setText(R.string.not_wifi_but_has_internet_description)
                            holder.ipView.visibility = View.GONE
                            holder.macView.visibility = View.GONE
                            holder.actionView.setText(R.string.connect_wifi)
                            holder.actionView.setOnClickListener(WifiActionClick(this, 3))
                            holder.actionRow.visibility = View.GONE
                        }

                        ConnectionState3.NO_NETWORK_CONNECTION -> {
                            holder.titleView.setText(R.string.not_wifi_connection)
                            holder.descriptionView.visibility = View.VISIBLE
                            holder.descriptionView.setText(R.string.not_wifi_connection_description)
                            holder.ipView.visibility = View.GONE
                            holder.macView.visibility = View.GONE
                            holder.actionView.setText(R.string.connect_wifi)
                            holder.actionView.setOnClickListener(WifiActionClick(this, 4))
                            holder.actionRow.visibility = View.GONE
                        }
                    }

                    // Set after every connection state, but only when permission is granted, so
                    // `actionRow` clicks always use code 5.
                    holder.actionRow.setOnClickListener(WifiActionClick(this, 5))
                }
            }
        }
    }

    /**
     * Preview titles are hidden and add-apps overlays are reset; Wi-Fi rows need no cleanup.
     */
    final override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {
        when (type) {
            TYPE_PREVIEW_PROGRAMS -> {
                if (holder is PreviewProgramsViewHolder) {
                    holder.config.title.visibility = View.INVISIBLE
                }
            }

            TYPE_ADD_APPS -> {
                if (holder is AddAppsViewHolder) {
                    holder.overlayView.visibility = View.INVISIBLE
                }
            }

            else -> {
            }
        }
    }
}
