/*
 * Asks PublishWorker for a publish run of the launcher's rows, now or after a delay, as one unique
 * work that a newer request replaces. It remembers the reason of the last feed-driven request, so
 * an unchanged feed asks for nothing, and its observer asks for a run when the home settings or
 * the safe-launch preferences change.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import tss.t.tslauncher.publish.PublishWorker
import java.util.concurrent.TimeUnit

object PublishSyncManager {
    private const val WORK_NAME = "ts_publish_now"

    /** Set by PublishInitializer on the first start in this process. */
    @JvmField
    var appContext: Context? = null

    /** Last reason a feed change asked with, "off" once the feed is disabled. */
    @JvmField
    var lastReason: String? = null

    /** True while a publish run is going on. */
    @JvmField
    @Volatile
    var publishing: Boolean = false

    @JvmField
    val observer = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        appContext?.let { requestSyncNow(it, "prefs:" + key) }
    }

    /** One named feed item that a publish run shows as a preview. */
    class PreviewItem(@JvmField val name: String, @JvmField val item: ContentItem)

    @JvmStatic
    fun requestSyncNow(context: Context, reason: String) = requestSync2(context, reason, 0L)

    @JvmStatic
    fun requestSync2(context: Context, reason: String, delaySeconds: Long) {
        val request = OneTimeWorkRequest.Builder(PublishWorker::class.java)
            .setInputData(workDataOf("reason" to reason))
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /** The feed's items that are not ads, each under its title, or its id when it has none. */
    @JvmStatic
    fun collectPreviewItems(context: Context, content: FeedSnapshot): List<PreviewItem> =
        content.items.filter { !it.isAd() }.map { PreviewItem(it.title ?: it.id, it) }
}
