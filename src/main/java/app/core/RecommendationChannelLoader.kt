/*
 * Produces a suspend block that, each time it runs, gathers recommendation counts and permission
 * flags into one RecommendationSnapshot. Every provider query is wrapped in runCatching, so a
 * failure becomes an empty list or a zero instead of aborting. Each run also records channel ids
 * not seen before in the recommendation_channels preferences.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Watch-next programs hidden in HiddenAppsStore are left out of the category and watch-next
 * counts but reported as hiddenWatchNextCount; channels sharing an id keep the last one's count.
 */
fun recommendationSnapshotLoader(context: Context): suspend CoroutineScope.() -> RecommendationSnapshot = {
    val providerAvailable = TvListingsUtil.isProviderAvailable(context)
    val hasNotificationAccess = NotificationUtils.isNotificationAccessEnabled(context)
    val hasListingsPermission = TvListingsUtil.hasTvListingsPermission(context)
    val channels = runCatching { TvListingsUtil.getChannels(context, false, false) }.getOrDefault(emptyList())
    val channelIds = channels.map { it.id }
    val prefs = context.applicationContext.getSharedPreferences("recommendation_channels", Context.MODE_PRIVATE)
    // Remember every channel id that has not been recorded yet
    val newIds = channelIds.filter { !prefs.contains("channel_$it") }
    if (newIds.isNotEmpty()) {
        // Only ids without a stored key are written, as true, so existing values are never
        // overwritten; apply() commits asynchronously.
        val editor = prefs.edit()
        for (id in newIds) {
            editor.putBoolean("channel_$id", true)
        }
        editor.apply()
    }
    val channelCounts = channels.associateBy({ it.id }, { channel ->
        runCatching { TvListingsUtil.countBrowsablePreviews(context, channel.id) }.getOrDefault(0)
    })
    val programs = runCatching { TvListingsUtil.getWatchNextPrograms(context, 500, true) }.getOrDefault(emptyList())
    val hiddenApps = HiddenAppsStore.load(context)
    val visiblePrograms = programs.filter { it.programId !in hiddenApps }
    val categoryCounts = visiblePrograms.groupingBy { it.badgeType }.eachCount()
    val watchNextCount = visiblePrograms.size
    val hiddenWatchNextCount = programs.size - visiblePrograms.size
    val notifPreviewCount = if (hasNotificationAccess) {
        // Notification and preview counts are queried only with the matching access or permission,
        // otherwise reported as 0.
        runCatching { NotificationFeed.recent(context, 20).size }.getOrDefault(0)
    } else {
        0
    }
    val browsablePreviewCount = if (hasListingsPermission) {
        runCatching { TvListingsUtil.queryPreviewPrograms(context, 200).size }.getOrDefault(0)
    } else {
        0
    }
    RecommendationSnapshot(
        providerAvailable,
        channels,
        channelCounts,
        categoryCounts,
        watchNextCount,
        hiddenWatchNextCount,
        hasNotificationAccess,
        notifPreviewCount,
        hasListingsPermission,
        browsablePreviewCount
    )
}
