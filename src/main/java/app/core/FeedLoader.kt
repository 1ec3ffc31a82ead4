/*
 * Builds a feed snapshot by starting four loads at once from the enabled sections. The channel,
 * live and photo lists are then derived from the live-source rows, and all results are merged into
 * a copy of the injected snapshot.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FeedLoader(
    private val appContext: Context,
    private val sourceRepository: Layout2,
    private val feedBuilder: StudioSnapshot,
) {

    /**
     * As a CoroutineScope extension, its async children belong to the caller's scope. All four are
     * started before any await, so they run concurrently.
     */
    suspend fun CoroutineScope.load(): StudioSnapshot {
        val context = appContext.applicationContext
        val types = sourceRepository.enabledSections()
        val gallery = async(Dispatchers.IO) {
            GalleryPreloader(types, sourceRepository, feedBuilder, context)
        }
        val channelsDeferred = async(Dispatchers.IO) {
            FeedChannelsCoroutine(types, context)
        }
        val liveSources = async(Dispatchers.IO) {
            LiveSourcesLoader(types, context)
        }
        // Runs on the caller's dispatcher rather than IO.
        val weatherDeferred = async {
            WeatherFetchCoroutine(types, context)
        }

        // Awaited first because the channel, station and photo lists all derive from these rows.
        val photoRows = liveSources.await()

        val channels = if (FeedSection.CHANNELS in types) {
            withContext(Dispatchers.IO) {
                // Channel items are deduplicated by id, keeping the first occurrence. Types 4 and
                // 5 are then dropped from the call's result.
                PersistListCall(photoRows.filter { it.isChannelRow }.flatMap { it.items }.distinctBy { it.id }, context)
            }.filter { it.type != 5 && it.type != 4 }
        } else {
            emptyList()
        }

        // Stations do not depend on enabled sections.
        val stations = photoRows
            .filter { it.kind == "live" || it.kind == "now" }
            .flatMap { it.items }
            .distinctBy { it.id }
        val medias = if (FeedSection.RECOMMENDATIONS in types) {
            photoRows
        } else {
            emptyList()
        }
        val posters = gallery.await()
        val categoryRows = channelsDeferred.await()
        val media = weatherDeferred.await()
        // Fields not named here keep the injected snapshot's values.
        return feedBuilder.copy(
            posters = posters,
            categories = categoryRows,
            channels = channels,
            live = stations,
            weather = media,
            photos = medias,
        )
    }
}
