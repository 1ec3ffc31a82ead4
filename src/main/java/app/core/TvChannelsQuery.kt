/*
 * Reads the TV provider's browsable channels for the home screen's TV channels row, each kept as
 * the column values of its row. A failed query gives an empty list.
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
            context.contentResolver.query(TvContract.Channels.CONTENT_URI, null, TvContract.Channels.COLUMN_BROWSABLE + " = ?", arrayOf("1"), null)
        }.getOrNull() ?: return emptyList()
        val channels = ArrayList<PreviewProgramItem>()
        cursor.use {
            while (it.moveToNext()) {
                channels.add(PreviewProgramItem.fromCursor(it))
            }
        }
        return channels
    }
}
