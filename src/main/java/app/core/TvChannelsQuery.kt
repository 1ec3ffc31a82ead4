/*
 * Reads the TV provider's browsable channels for the home screen's TV channels row, each kept as
 * the column values of its row, with its display name as the tile's title and its logo's URI as
 * the tile's logo (the names RowPresenter reads). Preview channels, which have rows of their own,
 * are left out. A failed query gives an empty list.
 */
package app.core

import android.media.tv.TvContract
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TvChannelsQuery(
    private val context: AppContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<PreviewProgramItem> {

    override suspend fun invoke(scope: CoroutineScope): List<PreviewProgramItem> {
        val cursor = runCatching {
            context.contentResolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)
        }.getOrNull() ?: return emptyList()
        val channels = ArrayList<PreviewProgramItem>()
        cursor.use {
            // The provider takes no selection from a launcher, so hidden channels are skipped here.
            val browsable = it.getColumnIndex(TvContract.Channels.COLUMN_BROWSABLE)
            val type = it.getColumnIndex(TvContract.Channels.COLUMN_TYPE)
            while (it.moveToNext()) {
                if (browsable >= 0 && !it.isNull(browsable) && it.getInt(browsable) == 0) continue
                if (type >= 0 && it.getString(type) == TvContract.Channels.TYPE_PREVIEW) continue
                val channel = PreviewProgramItem.fromCursor(it)
                channel.values.put("title", channel.values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
                channel.values.put("logo_uri", TvContract.buildChannelLogoUri(channel.id).toString())
                channels.add(channel)
            }
        }
        return channels
    }
}
