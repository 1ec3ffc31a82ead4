/*
 * Reads the browsable preview programs of one preview channel, heaviest weight first. A failed
 * query gives an empty list.
 */
package app.core

import android.content.Context
import android.media.tv.TvContract
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ChannelProgramsQuery(
    private val context: Context,
    private val channel: PreviewChannel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<PreviewProgramItem> {

    /**
     * Runs the query without using the scope and gives the programs in the provider's
     * weight-descending order, leaving out those marked not browsable.
     */
    override suspend fun invoke(scope: CoroutineScope): List<PreviewProgramItem> {
        val uri = TvContract.buildPreviewProgramsUriForChannel(channel.id)
        // A query that throws or returns no cursor gives an empty list.
        val cursor = runCatching {
            context.contentResolver.query(uri, PreviewProgramItem.PROJECTION, null, null, TvContract.PreviewPrograms.COLUMN_WEIGHT + " DESC")
        }.getOrNull() ?: return emptyList()
        val programs = ArrayList<PreviewProgramItem>()
        // use closes the cursor even when fromCursor throws.
        cursor.use {
            // getColumnIndex gives -1 when the projection lacks the column, and then every row is
            // kept.
            val browsable = it.getColumnIndex(TvContract.PreviewPrograms.COLUMN_BROWSABLE)
            while (it.moveToNext()) {
                // Only an explicit 0 drops a row: browsable values 1, null and 0 keep the first
                // two.
                if (browsable >= 0 && !it.isNull(browsable) && it.getInt(browsable) == 0) continue
                programs.add(PreviewProgramItem.fromCursor(it))
            }
        }
        return programs
    }
}
