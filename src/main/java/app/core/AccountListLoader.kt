/*
 * Loads the apps that can be launched on the TV, off the main thread, into the add-apps screen:
 * the list is replaced, the grid and the count are refreshed, and the empty text shows only when
 * no app was found. Nothing happens when the screen's view is gone by then.
 */
package app.core

import android.content.Context
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

class AccountListLoader(
    private val fragment: AddAppsFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.IO) { AppHelper.getLaunchableApps(context) as List<AppInfo3> }
        if (fragment.view == null) return
        fragment.apps.clear()
        fragment.apps.addAll(loaded)
        fragment.appsLoaded = true
        fragment.adapter.notifyDataSetChanged()
        fragment.emptyText?.let {
            it.setText(R.string.home_fav_none)
            it.visibility = if (loaded.isEmpty()) View.VISIBLE else View.GONE
        }
        fragment.updateCount()
    }
}
