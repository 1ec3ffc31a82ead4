/*
 * What the lookup of the default app's channel works with: the app's context, the channels of the
 * preview programs the TV provider holds (package and channel id of each), and one channel's
 * entries as (title, intent uri) pairs.
 */
package app.core

import android.content.Context
import android.media.tv.TvContract

internal class AppWorkerContext(val context: Context) {

    class CachedChannel(val packageName: String, val channelId: Long)

    /** One entry per channel that has preview programs, read from the TV provider. */
    fun getCachedChannels(): List<CachedChannel> {
        val channels = LinkedHashMap<Long, CachedChannel>()
        val projection = arrayOf(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, TvContract.PreviewPrograms.COLUMN_PACKAGE_NAME)
        context.contentResolver.query(TvContract.PreviewPrograms.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val channelId = cursor.getLong(0)
                val packageName = cursor.getString(1) ?: continue
                channels.getOrPut(channelId) { CachedChannel(packageName, channelId) }
            }
        }
        return channels.values.toList()
    }

    /** The channel's preview programs as (title, intent uri) pairs. */
    fun queryByChannelId(channelId: Long): List<Pair<String, String>> =
        CommonUtils.queryByChannelId(context, channelId).map { item ->
            Pair(item.values.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) ?: "",
                item.values.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI) ?: "")
        }
}
