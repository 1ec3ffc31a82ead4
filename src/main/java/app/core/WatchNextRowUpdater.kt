/*
 * Rebuilds the home screen's watch-next row (id "wn") and passes the whole row list to
 * HomeFragment.updateChannelRows. When the cr_wn_show preference is off the rows pass through
 * unchanged; the preference counts as on when unset. Otherwise artwork is loaded on the IO
 * dispatcher and the row is rebuilt with it.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

class WatchNextRowUpdater(
    private val context: Context,
    private val presenter: HomeFragment,
    private val rows: List<Options>
) {

    suspend fun update() {
        val prefs = RecommendationChannels.getPrefs(context)
        if (!prefs.getBoolean("cr_wn_show", true)) {
            HomeFragment.updateChannelRows(presenter, rows)
            return
        }

        val wnRow = rows.firstOrNull { it.key == "wn" }
        val artworkMap = withContext(Dispatchers.IO) {
            WatchNextArtworkLoader(context, wnRow)
        }

        // Publishes nothing if the coroutine was cancelled during the load or the presenter has no
        // rows adapter.
        if (!currentCoroutineContext().isActive || presenter.rowsAdapter == null) return

        val updatedWn = Options.copyWith(
            wnRow ?: Options(
                context.getString(R.string.channels_continue_watching),
                null,
                emptyList<Any>(),
                true,
                "wn",
                0L,
                "watch_next",
                160
            ),
            artworkMap
        )

        // An existing row is replaced in place so order is kept; a newly built row goes first.
        val updatedRows = if (wnRow != null) {
            rows.map { row ->
                if (row.key == "wn") updatedWn else row
            }
        } else {
            listOf(updatedWn) + rows
        }
        HomeFragment.updateChannelRows(presenter, updatedRows)
    }
}
