/*
 * Chooses between the shared API client and a direct JSON post, depending on whether a feed base
 * URL is set, and then fires the optional tracking request. Both steps run one after the other in
 * the calling coroutine. AdEventTracker is that report as the block that Java callers hand to
 * Coroutines.launch.
 */
package app.core

import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Reports [event] for [ad] to the backend (`POST /v1/ads/event`, body `{adId, event}`) and, when
 * [tracking] is given, requests that URL as well.
 *
 * Each path is wrapped on its own so one failing never blocks the other: a failed backend post is
 * only logged, a failed tracking request is ignored.
 */
suspend fun trackAdEvent(tracking: String?, ad: ContentItem, event: String, ctx: Context) {
    runCatching {
        val body = JSONObject().put("adId", ad.id).put("event", event)
        val apiBase = AppUtils.getFeedUrl()
        if (apiBase == null) {
            // No base URL available: post through the shared API client.
            ApiClient.sendDefaults(ApiClient.errorMatcher.getApiClient(ctx),
                "POST",
                "/v1/ads/event",
                body.toString().toByteArray(Charsets.UTF_8),
                "application/json",
                false,
            )
        } else {
            // The trailing slash is trimmed so the path is not doubled: a base of api/ becomes
            // api/v1/ads/event.
            val path = StringUtils.trimTrailing(apiBase, '/') + "/v1/ads/event"
            ImpressionReporter.postJson(path, body)
        }
    }.onFailure { Log.w("AdTracker", "ad $event not sent: ${it.message}") }

    tracking?.let {
        runCatching {
            // The connection is instrumented for performance monitoring, and its 5-second connect
            // and read timeouts bound how long the request can hang.
            val conn = (FirebasePerfUrlConnection.instrument(URL(it).openConnection()) as HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
            }
            try {
                // Reading the response code sends the request. The body is never read, and
                // disconnect runs even if this read throws.
                conn.responseCode
            } finally {
                conn.disconnect()
            }
        }
    }
}

class AdEventTracker(
    private val tracking: String?,
    private val ad: ContentItem,
    private val event: String,
    private val ctx: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = trackAdEvent(tracking, ad, event, ctx)
}
