/*
 * Leanback presenter for a single row built from a RowsState. Each row view is stretched to the
 * full screen width. Binding shows one of three layouts, chosen in priority order: a permission
 * request, an empty-list prompt, or the device list, which is fed through one shared AppAdapter.
 * The three buttons get BluetoothClickListener instances that point back to this presenter and
 * carry the codes 0, 1 and 2.
 */
package app.core

import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.leanback.widget.Presenter
import tss.t.tslauncher.tv.R

@Suppress("DEPRECATION")
class BluetoothDeviceAdapter : Presenter() {
    /**
     * Created lazily on the first bind and then reused by every row this presenter binds.
     */
    var listAdapter: AppAdapter? = null
    var listener: BluetoothRowListener? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Inflated without a parent, so the root's XML layout params are dropped; they are set
        // explicitly below.
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bluetooth_row, null, false)
        // Don't focus on layout
        v.isFocusable = false
        val context = parent.context
        // The screen width is measured once and cached
        var width = ScreenUtils.cachedWidth
        // -1 means the width hasn't been measured yet; after the first row it comes from the
        // cache.
        if (width == -1) {
            // API 30 and up reads the current window bounds; older versions use the system display
            // metrics.
            if (Build.VERSION.SDK_INT >= 30) {
                val windowManager = context.getSystemService("window") as WindowManager
                ScreenUtils.cachedWidth = windowManager.currentWindowMetrics.bounds.width()
            } else {
                ScreenUtils.cachedWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            width = ScreenUtils.cachedWidth
        }
        v.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        return BluetoothViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Items that aren't RowsState, and holders of the wrong type, leave the view exactly as it
        // was.
        if (item !is RowsState) return
        val vh = viewHolder as? BluetoothViewHolder ?: return
        // The device list adapter is created once and reused across binds
        val adapter = listAdapter ?: AppAdapter().also { listAdapter = it }
        // The shared adapter's contents are replaced wholesale on every bind, then refreshed.
        adapter.items.clear()
        adapter.items.addAll(item.devices)
        adapter.refresh()
        val btnGrantPermission = vh.requestPermissionButton
        val btnCheck = vh.checkButton
        val btnManage = vh.manageDevicesButton
        val tvInstructions = vh.description
        val tvTitle = vh.title
        val rv = vh.deviceList
        // Permission is checked first, so a missing permission wins even when devices are listed.
        when {
            !item.hasPermission -> {
                btnGrantPermission.visibility = View.VISIBLE
                btnCheck.visibility = View.GONE
                btnManage.visibility = View.GONE
                rv.visibility = View.GONE
                tvTitle.setText(R.string.no_bluetooth_permission_title)
                tvInstructions.setText(R.string.no_bluetooth_permission_description)
                tvInstructions.visibility = View.VISIBLE
            }
            item.devices.isEmpty() -> {
                btnGrantPermission.visibility = View.GONE
                btnCheck.visibility = View.VISIBLE
                btnManage.visibility = View.GONE
                rv.visibility = View.GONE
                tvTitle.setText(R.string.no_bluetooth_connection)
                tvInstructions.setText(R.string.no_bluetooth_connection_description)
                tvInstructions.visibility = View.VISIBLE
            }
            else -> {
                btnGrantPermission.visibility = View.GONE
                btnCheck.visibility = View.GONE
                btnManage.visibility = View.VISIBLE
                rv.visibility = View.VISIBLE
                // The list gets its adapter only in this branch, when there are devices to show.
                rv.adapter = adapter
                tvTitle.setText(R.string.bluetooth_connection_list)
                tvInstructions.visibility = View.GONE
            }
        }
        // Code 0 is the check button, 1 grant permission and 2 manage; all three listeners are
        // replaced on every bind.
        btnCheck.setOnClickListener(BluetoothClickListener(this, 0))
        btnGrantPermission.setOnClickListener(
            BluetoothClickListener(
                this,
                1
            )
        )
        btnManage.setOnClickListener(BluetoothClickListener(this, 2))
    }
   
    /**
     * Nothing is released on unbind; the shared adapter and its items stay in place.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }

}
