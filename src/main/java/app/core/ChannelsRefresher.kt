/*
 * Loads recommendation channel data on the IO dispatcher and copies it into the activity's fields
 * and collections, replacing their previous contents rather than merging. It then rebuilds the
 * rows and the header. The whole result is dropped if movingId is set once loading finishes.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity

private suspend fun ChannelsManagerActivity.ChannelsRefresher(appContext: Context) {
    val data = withContext(Dispatchers.IO) {
        RecommendationChannelLoader(appContext)
    }
    // A move started while loading: drop this result.
    if (movingId != null) return
    maxRows = data.rowLimit
    channels.clear()
    channels.addAll(data.logicalChannels)
    channelCounts.clear()
    channelCounts.putAll(data.channelCounts)
    rowCounts.clear()
    rowCounts.putAll(data.realPrograms)
    hiddenCount = data.hiddenCount
    restorableCount = data.restorableCount
    customOrder = data.customOrder
    hiddenWatchNext = data.hiddenWatchNext
    pinnedRows = data.pinnedRows
    anyChanged = data.anyChanged
    // Rebuild the row order from the saved order for the loaded channel ids.
    order.clear()
    val orderPrefs = RecommendationChannels.getPrefs(appContext)
    val channelIds = channels.map { it.id }
    // The order is derived after channels has been refilled, so loadRowOrder receives the new ids.
    order.addAll(RecommendationChannels.loadRowOrder(orderPrefs, channelIds))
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
            recycler.scrollToPosition(0)
            recycler.post(FocusRequestTask(target, 2, this@ChannelsRefresher))
        }
    }
    CoachMarks.show(this@ChannelsRefresher, Screen.ROWS_MOVE, ChannelsAction(this@ChannelsRefresher, 4), 12)
}
