/*
 * Shows a connectivity change in the home screen's network row (id 103): while there is no usable
 * connection (Wi-Fi without internet, or no network) the row shows the new state (it is put back
 * so that it binds the new state); once there is internet again the row is taken out.
 */
package app.core

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EntryLoader(
    private val fragment: HomeFragment,
    private val info: NetworkInfo2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val rows = fragment.adapter as? ArrayObjectAdapter ?: return
        fragment.removeAppsRow(rows)
        if (info.state != ConnectionState3.CONNECTED_WIFI_NO_INTERNET && info.state != ConnectionState3.NO_NETWORK_CONNECTION) return
        val hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") ==
            PackageManager.PERMISSION_GRANTED
        fragment.insertAppsRow(rows, info.toRowState(hasPermission))
    }
}
