/*
 * The top status bar of the FULL home mode: one leanback row (id 0) holding a single StatusBarItem
 * drawn by StatusBarPresenter. MainActivity reads rowsAdapter to rebind that item and sets listener.
 */
package common

import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import app.core.StatusBarItem
import app.core.StatusBarPresenter

class StatusBarFragment : RowsSupportFragment() {
    @JvmField
    var listener: StatusBarActions? = null

    @JvmField
    val rowsAdapter = ArrayObjectAdapter(ListRowPresenter().apply { shadowEnabled = false; headerPresenter = null })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = ArrayObjectAdapter(SinglePresenterSelector(StatusBarPresenter()))
        items.add(StatusBarItem(7, false))
        rowsAdapter.add(ListRow(HeaderItem(0L, ""), items))
        adapter = rowsAdapter
    }
}
