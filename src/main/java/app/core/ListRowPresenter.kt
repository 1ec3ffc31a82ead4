/*
 * Presents a home-screen row as a header plus a horizontal grid of items. createRowViewHolder
 * builds the row holder, can wrap it in a header container, and lazily builds one shared
 * transition helper. bindRowViewHolder and unbindRow attach and detach the row's items through the
 * holder's adapter. Selection and focus changes run the same sequence from the holder's expanded
 * and selected flags: header visibility, activation, grid padding, then selected-item dispatch.
 * Dimming goes from the holder's dimmer to the row, the header and each grid child.
 */
package app.core

import androidx.leanback.widget.ListRow
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import tss.t.tslauncher.tv.R
import java.util.HashMap

class ListRowPresenter(val style: Int) : Presenter() {

    /**
     * Built once by the first createRowViewHolder call and shared by every later row; its enabled,
     * overlayed and mode values steer dim overlays, layout mode and focus drawing order.
     */
    var options: TransitionHelper? = null
    /**
     * Set only when the shared helper is overlayed, and handed to every row adapter created
     * afterwards.
     */
    var keyHandler: ChildViewCallback? = null
    var selectable: Boolean = true
    val headerEnabled: Boolean = true
    var enableDimming: Boolean = true
    val zoomIndex: Int = 2
    val numRows = 1
    val headerPresenter = HeaderPresenter()
    /**
     * Negative means not yet read; newRowHolder fills it from the theme on first use and reuses it
     * for later rows.
     */
    var fadingEdgeLength: Int = -1
    val pendingBindings = HashMap<Any?, Any?>()
    val selectionMode = 1

    init {
        // Header dimming is switched on for every instance before any row is created.
        headerPresenter.dimmingFlag = true
    }

    override fun bindRowViewHolder(vh: ViewHolder2, o1: Any?) {
        val rvh: ActionContext = getRowViewHolder(vh)
        // Style 1 adjusts the row's start padding and margin by row id after binding; other styles
        // only bind. Sizes in dp are converted with the system display density, not the view's
        // context.
        when (style) {
            1 -> {
                bindRow(rvh, o1)
                val rootView: View = rvh.view
                // Requires the row's parent to supply margin layout params; the cast throws
                // otherwise.
                val params: ViewGroup.MarginLayoutParams =
                    rootView.getLayoutParams() as ViewGroup.MarginLayoutParams
                val row = rvh.row
                if (row != null && (row.id == 1003L || row.id == 1004L)) {
                    val sameRow = rvh.row
                    if (sameRow != null && sameRow.id == 1004L) {
                        rootView.setPadding(
                            (0.0f * Resources.getSystem().displayMetrics.density).toInt(), 0,
                            rootView.paddingRight, rootView.paddingBottom
                        )
                        params.marginStart = (32.0f * Resources.getSystem().displayMetrics.density).toInt()
                    } else {
                        // Row 1003 gets a 20dp start padding, e.g. 60px at density 3.0, and its
                        // start margin is cleared.
                        rootView.setPadding(
                            (20.0f * Resources.getSystem().displayMetrics.density).toInt(),
                            rootView.paddingTop, rootView.paddingRight, rootView.paddingBottom
                        )
                        params.marginStart = 0
                    }
                } else {
                    // Every other row gets a 40dp start padding (120px at density 3.0) and a zero
                    // start margin; top, right and bottom padding are kept.
                    rootView.setPadding(
                        (40.0f * Resources.getSystem().displayMetrics.density).toInt(),
                        rootView.paddingTop, rootView.paddingRight, rootView.paddingBottom
                    )
                    params.marginStart = 0
                }
            }
            else -> {
                bindRow(rvh, o1)
            }
        }
    }

    /**
     * Stores the raw item, and the row too when the item is a ListRow; the header is bound only
     * when the holder has a header and the item is a row.
     */
    fun bindRow(vh: ActionContext, o: Any?) {
        vh.item = o
        val gridView: HorizontalGridView = vh.gridView
        vh.row = if (o is ListRow) o else null
        val headerViewHolder = vh.headerViewHolder
        if (headerViewHolder != null && vh.row != null) {
            headerPresenter.bind(headerViewHolder, o)
        }
        // From here the item must be a ListRow: its items replace the holder adapter's contents,
        // and that adapter is then set on the grid.
        val rowObject = o as ListRow
        vh.adapter.setItems(rowObject.adapter)
        gridView.adapter = vh.adapter
        val header = rowObject.headerItem
        // The header's name becomes the grid's accessibility description, or none when the row has
        // no header.
        gridView.setContentDescription(if (header != null) header.name else null)
    }

    /**
     * Reverses bindRow: the adapter is detached from the grid before its items are cleared, then
     * the header is unbound and both row references are dropped so the holder keeps nothing from
     * the old item.
     */
    override fun unbindRow(vh: ViewHolder2) {
        val rvh: ActionContext = getRowViewHolder(vh)
        rvh.gridView.adapter = null
        rvh.adapter.setItems(null)
        val headerViewHolder = rvh.headerViewHolder
        if (headerViewHolder != null) {
            headerPresenter.unbind(headerViewHolder)
        }
        rvh.row = null
        rvh.item = null
    }

    /**
     * Releases the header view, when there is one, before the row's own container view.
     */
    override fun recycleRow(vh: ViewHolder2) {
        val rvh: ActionContext = getRowViewHolder(vh)
        val headerViewHolder = rvh.headerViewHolder
        if (headerViewHolder != null) {
            headerPresenter.javaClass
            release(headerViewHolder.view)
        }
        release(rvh.view)
    }

    override fun onRowAttached(vh: ViewHolder2) {
        val rvh: ActionContext = getRowViewHolder(vh)
        if (rvh.headerViewHolder != null) {
            headerPresenter.javaClass
        }
    }

    /**
     * When dimming is enabled, the holder's select level drives both the row dimmer and the
     * header. The overlay pass then runs either way and copies the dimmer's current paint color
     * onto every visible grid child.
     */
    fun applyRowDimming(vh: ActionContext) {
        if (enableDimming) {
            vh.dimmer.setActiveLevel(vh.selectLevel)

            val headerViewHolder = vh.headerViewHolder
            if (headerViewHolder != null) {
                headerPresenter.applyDimming(headerViewHolder, vh.selectLevel)
            }
        }
        val gridView = vh.gridView
        var i = 0
        val count = gridView.childCount
        while (i < count) {
            applyDimOverlay(vh, gridView.getChildAt(i))
            i++
        }
    }

    /**
     * Notifies the listener only when focused. With no holder at the grid's selected position it
     * passes null item data and vh.item; otherwise it passes the child holder's item and payload
     * with vh.row. The row state is then refreshed in the same order as onRowFocusChanged.
     */
    fun onRowSelected(vh: ActionContext, focused: Boolean) {
        val itemViewHolder: ItemViewHolder2? = vh.gridView
            .findViewHolderForLayoutPosition(vh.gridView.getSelectedPosition()) as ItemViewHolder2?
        if (itemViewHolder == null) {
            if (focused) {
                val listener = vh.listener
                if (listener != null) {
                    listener.handle(null, null, vh, vh.item)
                }
            }
        } else if (focused) {
            val listener = vh.listener
            if (listener != null) {
                listener.handle(itemViewHolder.itemHolder, itemViewHolder.payload, vh, vh.row)
            }
        }
        updateHeaderVisibility(vh)
        updateActivation(vh, vh.view)
        updateRowPadding(vh)
        dispatchSelectedRow(vh)
    }

    /**
     * Runs the same refresh as onRowSelected without notifying the listener; the focused flag is
     * not read.
     */
    fun onRowFocusChanged(vh: ActionContext, focused: Boolean) {
        updateHeaderVisibility(vh)
        updateActivation(vh, vh.view)
        updateRowPadding(vh)
        dispatchSelectedRow(vh)
    }

    /**
     * Shows the header dock only while the row is expanded; this needs a container holder that
     * wraps a RowContainerView.
     */
    fun updateHeaderVisibility(vh: ActionContext) {
        if (headerPresenter != null && vh.headerViewHolder != null) {
            (vh.containerHolder!!.view as RowContainerView).headerDock
                .visibility = if (vh.expanded) View.VISIBLE else View.GONE
        }
    }

    /**
     * Computes the grid's vertical padding from the expanded and selected flags; start and end
     * padding always come from the holder.
     */
    fun updateRowPadding(vh: ActionContext) {
        var top = 0
        var bottom = vh.paddingBottom
        if (vh.expanded) {
            val headerHolder = vh.headerViewHolder
            var headerPadding = 0
            if (headerHolder != null) {
                val titleView: View = headerHolder.view
                val presenter: HeaderPresenter? = headerPresenter
                if (presenter != null) {
                    // The header's bottom padding plus its font descent is subtracted from the top
                    // padding, so the grid's top edge sits that much closer to the header text.
                    headerPadding = titleView.paddingBottom
                    if (titleView is TextView) {
                        val textView: TextView = titleView
                        val paints: Paint = presenter.paint
                        // The shared paint is synced to the title's size and typeface so descent()
                        // measures the font actually shown.
                        if (paints.textSize != textView.textSize) {
                            paints.textSize = textView.textSize
                        }
                        if (paints.typeface !== textView.typeface) {
                            paints.typeface = textView.typeface
                        }
                        headerPadding += paints.descent().toInt()
                    }
                } else {
                    headerPadding = titleView.paddingBottom
                }
            }
            // For example, expanded and selected with expandedSelectedRowTopPadding 24, title
            // bottom padding 4 and descent 6 gives top 14; bottom becomes
            // expandedRowBottomPadding.
            top = (if (vh.selected) expandedSelectedRowTopPadding else vh.paddingTop) - headerPadding
            bottom = expandedRowBottomPadding
        } else if (vh.selected) {
            // Collapsed but selected: selectedRowTopPadding 20 and holder bottom padding 8 give
            // top 12 and bottom 20. Collapsed unselected rows keep top 0 and the holder's bottom
            // padding.
            val selectedPadding = selectedRowTopPadding
            top = selectedPadding - bottom
            bottom = selectedPadding
        }
        vh.gridView.setPadding(vh.paddingStart, top, vh.paddingEnd, bottom)
    }

    /**
     * Every row except id 1 is dimmed; both style branches behave the same.
     */
    fun updateRowVisibility(vh: ActionContext) {
        when (style) {
            0 -> {
                val rowId: Long? = vh.row?.id
                if (rowId == 1L) {
                } else {
                    applyRowDimming(vh)
                }
            }
            else -> {
                val rowId: Long? = vh.row?.id
                if (rowId == 1L) {
                } else {
                    applyRowDimming(vh)
                }
            }
        }
    }

    /**
     * Does nothing until the shared helper exists and is enabled. An overlayed helper requires the
     * child to be an OverlayView. Otherwise an existing ColorDrawable foreground is recoloured in
     * place and any other foreground is replaced.
     */
    fun applyDimOverlay(vh: ActionContext, v: View) {
        options?.let { cfg ->
            if (cfg.enabled) {
                val color = vh.dimmer.paint.color
                if (cfg.overlayed) {
                    (v as OverlayView).setOverlayColor(color)
                } else {
                    val fg: Drawable? = v.foreground
                    if (fg is ColorDrawable) {
                        fg.color = color
                    } else {
                        v.foreground = ColorDrawable(color)
                    }
                }
            }
        }
    }

    /**
     * Builds a vertical, header-only container from the row container layout and creates the
     * header holder. getRowViewHolder turns the returned wrapper back into the row holder.
     */
    private fun addHeaderView(parent: ViewGroup, vh: ActionContext): RowContainerHolder {
        val context = parent.context
        val container = RowContainerView(context, null, 0).apply {
            headerOnly = true
            orientation = LinearLayout.VERTICAL
            LayoutInflater.from(context).inflate(R.layout.lb_row_container, this)
            headerDock = findViewById<View>(R.id.lb_row_container_header_dock) as ViewGroup
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        vh.headerViewHolder =
            headerPresenter.createViewHolder(vh.view as ViewGroup) as HeaderViewHolder
        return RowContainerHolder(container, vh)
    }

    fun updateActivation(vh: ActionContext, view: View) {
        // 1 follows row expansion, 2 follows item selection, 3 needs both
        when (selectionMode) {
            1 -> vh.activationState = if (vh.expanded) AC_ACTIVE else AC_NOT_ACTIVE
            2 -> vh.activationState = if (vh.selected) AC_ACTIVE else AC_NOT_ACTIVE
            3 -> vh.activationState = if (vh.expanded && vh.selected) AC_ACTIVE else AC_NOT_ACTIVE
        }
        if (vh.activationState == AC_ACTIVE) {
            view.isActivated = true
        } else if (vh.activationState == AC_NOT_ACTIVE) {
            view.isActivated = false
        }
    }

    /**
     * Returns the header wrapper rather than the row holder itself, so callers must unwrap it with
     * getRowViewHolder.
     */
    override fun createRowViewHolder(parent: ViewGroup): ViewHolder2 {
        val rvh: ActionContext
        when (style) {
            0 -> {
                rvh = newRowHolder(parent)
                // Style 0 lets children draw outside the row's bounds; other styles clip them.
                RowClipHelper.setClipChildren(rvh, false)
            }
            else -> {
                rvh = newRowHolder(parent)
                RowClipHelper.setClipChildren(rvh, true)
            }
        }
        // The flag is cleared before header wrapping and set afterwards; the check just before
        // returning throws if it is still false.
        rvh.pendingBindings = false
        val containerView: View = rvh.view
        val rvh2: ViewHolder2
        if (headerPresenter == null) {
            rvh2 = rvh
        } else {
            rvh2 = addHeaderView(parent, rvh)
        }
        rvh.pendingBindings = true
        val gridView: HorizontalGridView = rvh.gridView
        if (containerView is ViewGroup) {
            containerView.clipChildren = false
        }
        val holder: ViewHolder2? = rvh.containerHolder
        holder?.let {
            (holder.view as ViewGroup).clipChildren = false
        }
        val context = containerView.context
        // The helper is built only once per presenter, from the first holder's context, and later
        // rows reuse it.
        if (options == null) {
            val builder = PresenterBuilder().apply {
                dimming = enableDimming
                shadow = false
                // Rounded corners apply only on non-TV devices and only when selectable;
                // z-ordering is off on low-RAM devices. Both style branches use the same zoom
                // range, 0 to 15.
                roundedCorners = !DeviceInfo.get(context).isTv && selectable
                zOrder = !DeviceInfo.get(context).isLowRam
                headerEnabled = this@ListRowPresenter.headerEnabled
                zoomConfig = when (style) {
                    0 -> {
                        ZoomConfig(0).apply {
                            min = 0.0f
                            max = 15.0f
                        }
                    }
                    else -> {
                        ZoomConfig(0).apply {
                            min = 0.0f
                            max = 15.0f
                        }
                    }
                }
            }
            val helper = builder.build(context)
            options = helper
            if (helper.overlayed) {
                keyHandler = ChildViewCallback(helper)
            }
        }
        // Each row gets its own adapter bound to this presenter and the row holder, and all of
        // them share the single key handler.
        rvh.adapter = SelectionBinder(this, rvh)
        rvh.adapter.handler = keyHandler
        // Helper mode 2 switches the grid to optical-bounds layout, and mode 3 turns off focus
        // drawing order.
        if (options!!.mode == 2) {
            gridView.setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS)
        }
        val adapter = rvh.adapter
        // zoomIndex is fixed at 2, so every row adapter gets a ZoomHighlighter in mode 2; values
        // outside 0 to 4 would throw.
        if (zoomIndex == 0) {
            adapter.zoom = null
        } else {
            val zoomHighlighter = ZoomHighlighter()
            if (zoomIndex != 0 && zoomIndex != 1 && zoomIndex != 2 && zoomIndex != 3 && zoomIndex != 4) {
                throw IllegalArgumentException("Unhandled zoom index")
            }
            zoomHighlighter.mode = zoomIndex
            adapter.zoom = zoomHighlighter
        }
        gridView.setFocusDrawingOrderEnabled(options!!.mode != 3)
        // Child selection and unhandled keys go through callbacks that hold this row holder; the
        // grid shows numRows, which is one.
        val childSelectedListener = Callback3()
        childSelectedListener.viewHolder = rvh
        gridView.setOnChildSelectedListener(childSelectedListener)
        gridView.setOnUnhandledKeyListener(ChildViewCallback(rvh))
        gridView.setNumRows(numRows)
        if (rvh.pendingBindings == false) {
            throw RuntimeException("super.initializeRowViewHolder() must be called")
        }
        return rvh2
    }

    /**
     * On the first call, reads the three padding dimensions into the companion's shared fields.
     * Zero marks them as not yet loaded, so a dimension that resolves to 0 is read again on every
     * call.
     */
    fun newRowHolder(parent: ViewGroup): ActionContext {
        val context: Context = parent.context
        if (selectedRowTopPadding == 0) {
            selectedRowTopPadding = context.resources.getDimensionPixelSize(
                R.dimen.lb_browse_selected_row_top_padding
            )
            expandedSelectedRowTopPadding = context.resources
                    .getDimensionPixelSize(R.dimen.lb_browse_expanded_selected_row_top_padding)
            expandedRowBottomPadding = context.resources
                    .getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding)
        }
        val containerView: HorizontalGridContainer = HorizontalGridContainer(parent.context, null, 0)
        LayoutInflater.from(parent.context).inflate(R.layout.lb_list_row, containerView)
        containerView.gridView = containerView.findViewById<View>(R.id.row_content) as HorizontalGridView
        containerView.gridView.setHasFixedSize(false)
        containerView.orientation = LinearLayout.VERTICAL
        containerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        val gridView = containerView.gridView

        if (fadingEdgeLength < 0) {
            // The typed array is recycled right after the single dimension is read, and the length
            // defaults to 0 when the theme leaves it unset.
            val typedArray: TypedArray = gridView.context.obtainStyledAttributes(ThemeAttrs2.listRowAttrs)
            fadingEdgeLength = typedArray.getDimension(5, 0f).toInt()
            typedArray.recycle()
        }
        gridView.setFadingLeftEdgeLength(fadingEdgeLength)
        return ActionContext(containerView, containerView.gridView)
    }

    companion object {

        /**
         * Accepts either a header wrapper or a bare row holder; any other holder type fails the
         * cast.
         */
        fun getRowViewHolder(vh: ViewHolder2): ActionContext {
            return if (vh is RowContainerHolder) {
                vh.rowViewHolder
            } else {
                vh as ActionContext
            }
        }

        /**
         * Acts only for a row that is both expanded and selected, and it passes initializing as
         * false, so dispatchItemSelected calls no listener from this path.
         */
        fun dispatchSelectedRow(vh: ActionContext) {
            if (!vh.expanded || !vh.selected) {
                return
            }
            val selectedPosition: Int = vh.gridView.selectedPosition
            val itemViewHolder: ItemViewHolder2? = vh.gridView.findViewHolderForLayoutPosition(
                selectedPosition
            ) as ItemViewHolder2?
            dispatchItemSelected(
                vh, itemViewHolder?.itemView,
                false
            )
        }

        /**
         * Calls the listener only when initializing is true. With a null focus child it gets null
         * item data; otherwise, and only while the row is selected, it gets the focused child's
         * item and payload.
         */
        fun dispatchItemSelected(
            vh: ActionContext,
            focusChild: View?, initializing: Boolean
        ) {
            var fireListener = initializing
            if (focusChild == null) {
                if (fireListener && vh.listener != null) {
                    vh.listener!!.handle(null, null, vh, vh.row)
                }
                return
            }
            if (vh.selected) {
                val itemViewHolder: ItemViewHolder2 = vh.gridView.getChildViewHolder(
                    focusChild
                ) as ItemViewHolder2
                if (fireListener && vh.listener != null) {
                    vh.listener!!.handle(itemViewHolder.itemHolder, itemViewHolder.payload, vh, vh.row)
                }
            }
        }

        private const val AC_ACTIVE = 1
        private const val AC_NOT_ACTIVE = 2
        /**
         * Shared by all presenter instances and filled by the first newRowHolder call.
         */
        var selectedRowTopPadding = 0
        var expandedSelectedRowTopPadding = 0
        var expandedRowBottomPadding = 0
    }
}
