/*
 * The RAM card's clean-up, run on the IO dispatcher while the card's icon spins: it stops the
 * idle background apps (AppHelpers2.killIdleBackgroundApps); the card's figures are refreshed
 * afterwards by the caller. Built from a SyncCoordinator it is one of the heartbeat jobs run on
 * the coordinator's executor instead: kind 1 records today's heartbeat once a day, kind 0 hands
 * out the recorded days as the client header (gzipped JSON in URL-safe Base64, "" when none)
 * and clears them.
 */
package app.core

import android.content.Context
import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshTask(
    private val context: Context?,
    private val continuation: Continuation<*>?,
    private val coordinator: SyncCoordinator?,
    private val kind: Int,
) : suspend (CoroutineScope) -> kotlin.Unit, Callable<Any?> {

    constructor(context: Context, continuation: Continuation<*>?) : this(context, continuation, null, 0)

    constructor(coordinator: SyncCoordinator, kind: Int) : this(null, null, coordinator, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        AppHelpers2.killIdleBackgroundApps(context!!)
    }

    override fun call(): Any? {
        val coordinator = coordinator!!
        synchronized(coordinator) {
            val store = coordinator.helper.get() as PreferenceStore
            if (kind == 1) {
                val now = System.currentTimeMillis()
                synchronized(store) {
                    if (store.shouldRecord(now)) {
                        val date = store.formatDate(now)
                        store.preferences.edit().putString("last-used-date", date).commit()
                        store.storeDate(date)
                    }
                }
                return null
            }
            val prefs = coordinator.context.getSharedPreferences(store.name, Context.MODE_PRIVATE)
            val dates = prefs.getStringSet("heartbeat-dates", null).orEmpty()
            if (dates.isEmpty()) return ""
            val agent = (coordinator.listener.get() as? UserAgentSource)?.userAgent() ?: ""
            val header = JSONObject()
                .put("heartbeats", JSONArray().put(JSONObject().put("agent", agent).put("dates", JSONArray(dates.sorted()))))
                .put("version", "2")
            prefs.edit().remove("heartbeat-dates").commit()
            val bytes = ByteArrayOutputStream()
            GZIPOutputStream(bytes).use { it.write(header.toString().toByteArray(Charsets.UTF_8)) }
            return Base64.encodeToString(bytes.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
    }
}
