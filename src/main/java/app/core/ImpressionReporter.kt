/*
 * Sends impression events for trackable content items, at most once per key every 30 minutes. The
 * time of the last send per key is kept in a concurrent map, and the tracking call runs on an
 * IO-backed coroutine scope. postJson posts a JSON body with short timeouts and always
 * disconnects.
 */
package app.core

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object ImpressionReporter {

    /**
     * Holds, per impression key, the wall-clock millis of the last send; entries are never removed
     * here.
     */
    val impressionTimes = ConcurrentHashMap<String, Long>()

    fun sendImpression(context: Context, item: ContentItem) {
        val key = item.id

        if (!item.isAd()) return

        val now = System.currentTimeMillis()
        val lastSent = impressionTimes[key]
        // The window is 1,800,000 ms: a key sent at 12:00 is skipped at 12:10 and sent again at
        // 12:31.
        if (lastSent != null && now - lastSent < 30 * 60 * 1000L) {
            return
        }

        // The time is stored before the launch, so a second call inside the window is skipped even
        // if the first request has not finished or fails.
        impressionTimes[key] = now
        val appCtx = context.applicationContext
        val trackingUrl = item.trackingUrl

        scope.launch {
            trackAdEvent(trackingUrl, item, "impression", appCtx)
        }
    }

    @JvmField
    val scope = ScopeFactory.createScopeWithJob(AppHelpers2.plusContext(NoRetryHandler(), Dispatchers.IO))

    @Throws(IOException::class)
    fun postJson(url: String, json: JSONObject) {
        // The connection is wrapped by Firebase Performance so the request is recorded.
        val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
            conn.outputStream.use { output ->
                output.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            // Reading responseCode makes the request complete; the code itself is not used.
            conn.responseCode
        } finally {
            conn.disconnect()
        }
    }
}
