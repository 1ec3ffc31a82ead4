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
            @Suppress("UNCHECKED_CAST")
            GalleryPreloader(types, sourceRepository, feedBuilder, context).load() as List<PhotoInfo>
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
                // Channel items are deduplicated by id, keeping the first occurrence. Kinds 4
                // (recent apps) and 5 (the placeholder) are then dropped from the call's result.
                val items = ArrayList(photoRows.filter { it.isChannelRow }.flatMap { it.items }.distinctBy { it.id })
                @Suppress("UNCHECKED_CAST")
                (PersistListCall(items, context, null) as suspend CoroutineScope.() -> Any?).invoke(this) as List<Program>
            }.filter { it.kind != 5 && it.kind != 4 }
        } else {
            emptyList()
        }

        // Stations do not depend on enabled sections.
        val stations = photoRows
            .filter { it.key == "live" || it.key == "now" }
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
        // Mask 0xC00 keeps the saved lists and values.
        return StudioSnapshot.copy(
            feedBuilder,
            posters,
            categoryRows,
            channels,
            stations,
            media,
            medias,
            null,
            null,
            0xC00,
        )
    }
}
