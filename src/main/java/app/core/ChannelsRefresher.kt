/*
 * Loads recommendation channel data on the IO dispatcher and copies it into the activity's fields
 * and collections, replacing their previous contents rather than merging. It then rebuilds the
 * rows and the header. The whole result is dropped if movingId is set once loading finishes.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity

/** The activity's background reload, as Coroutines.start runs it. */
class ChannelsRefresher(
    private val activity: ChannelsManagerActivity,
    private val appContext: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<kotlin.Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<kotlin.Unit>): Any? =
        suspend { activity.ChannelsRefresher(appContext) }.startCoroutineUninterceptedOrReturn(completion)
}

private suspend fun ChannelsManagerActivity.ChannelsRefresher(appContext: Context) {
    val data = withContext(Dispatchers.IO) {
        recommendationSnapshotLoader(appContext)(this)
    }
    // A move started while loading: drop this result.
    if (movingId != null) return
    liveTvOn = data.providerAvailable
    channels.clear()
    @Suppress("UNCHECKED_CAST")
    channels.addAll(data.channels as List<AccountRecord>)
    channelCounts.clear()
    @Suppress("UNCHECKED_CAST")
    channelCounts.putAll(data.channelCounts as Map<Long, Int>)
    rowCounts.clear()
    @Suppress("UNCHECKED_CAST")
    rowCounts.putAll(data.categoryCounts as Map<Int, Int>)
    channelCount = data.watchNextCount
    restorableCount = data.hiddenWatchNextCount
    notificationsAllowed = data.hasNotificationAccess
    nowPlayingCount = data.notifPreviewCount
    channelsAllowed = data.hasListingsPermission
    liveTvCount = data.browsablePreviewCount
    // Rebuild the row order from the saved order for the loaded channel ids.
    order.clear()
    val orderPrefs = RecommendationChannels.getPrefs(appContext)
    val channelIds = channels.map { it.id }
    // The order is derived after channels has been refilled, so loadRowOrder receives the new ids.
    @Suppress("UNCHECKED_CAST")
    order.addAll(RecommendationChannels.loadRowOrder(orderPrefs, channelIds) as List<String>)
    // On the first load, scroll to the top and focus the first channel row.
    val wasLoaded = loaded
    loaded = true
    rebuildRows()
    updateHeader()
    if (!wasLoaded) {
        // Only ScheduledRequest or ChannelRow entries count as focus targets; with none, no scroll
        // or focus request is posted.
        val target = rows.indexOfFirst { it is ScheduledRequest || it is ChannelRow }
        if (target >= 0) {
            list.scrollToPosition(0)
            list.post(FocusRequestTask(target, 2, this@ChannelsRefresher))
        }
    }
    CoachMarks.show(this@ChannelsRefresher, Screen.ROWS_MOVE, ChannelsAction(this@ChannelsRefresher, 4), 12)
}
