/*
 * Reads the TV provider's preview channels, the rows that apps publish for the home screen, in
 * the provider's order. A failed query gives an empty list.
 */
package app.core

import android.content.Context
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the provider query directly inside invoke; the scope and completion it is given are not
 * used.
 */
class PreviewChannelsQuery(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<PreviewChannel> {

    override suspend fun invoke(scope: CoroutineScope): List<PreviewChannel> {
        // The channels content URI with preview=true added; the type check below still filters
        // each row.
        val uri = TvContract.Channels.CONTENT_URI.buildUpon().appendQueryParameter("preview", "true").build()
        // Both a thrown exception and a null cursor from query end here with an empty list.
        val cursor = runCatching { context.contentResolver.query(uri, PROJECTION, null, null, null) }.getOrNull()
            ?: return emptyList()
        val channels = ArrayList<PreviewChannel>()
        cursor.use {
            while (it.moveToNext()) {
                // Rows whose type is missing or anything other than TYPE_PREVIEW are skipped, so
                // only preview channels are kept.
                if (it.stringAt(TvContract.Channels.COLUMN_TYPE) != TvContract.Channels.TYPE_PREVIEW) continue
                channels.add(
                    PreviewChannel(
                        it.getLong(it.getColumnIndexOrThrow(TvContract.Channels._ID)),
                        it.stringAt(TvContract.Channels.COLUMN_PACKAGE_NAME),
                        it.stringAt(TvContract.Channels.COLUMN_TYPE),
                        it.stringAt(TvContract.Channels.COLUMN_DISPLAY_NAME),
                        it.stringAt(TvContract.Channels.COLUMN_DESCRIPTION),
                        it.stringAt(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI)?.let { link -> Uri.parse(link) },
                        it.stringAt(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)
                    )
                )
            }
        }
        // Channels keep the cursor's row order; a cursor with no matching rows gives an empty
        // list.
        return channels
    }

    private fun Cursor.stringAt(column: String): String? {
        val index = getColumnIndex(column)
        // A column missing from the cursor (index -1) or holding SQL NULL gives null instead of
        // failing; only _ID is read with getColumnIndexOrThrow.
        return if (index < 0 || isNull(index)) null else getString(index)
    }

    companion object {
        private val PROJECTION = arrayOf(
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_PACKAGE_NAME,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
        )
    }
}
