/*
 * Starts the home screen's channel rows load on a fragment's view: ChannelHelper.bindRowPresenter
 * keeps the rows (watch next, channels, live TV ...) loaded while the view is attached and the host
 * is started, and hands each new list of rows with onRows. The returned RowsLoader's handle is the
 * binding's life: cancelling it detaches the binding from the view and the host.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

object RowsLoaderFactory {
    @JvmStatic
    fun create(view: View, context: Context, options: RowOptions, onRows: PairMapper): RowsLoader {
        val binding = ChannelHelper.bindRowPresenter(view, common.FragmentComponentHolder.findActivity(context) as LifecycleOwner, options, onRows)
        val handle = Job()
        handle.invokeOnCompletion { binding.detachTask?.invoke() }
        return RowsLoader(handle)
    }
}
