/*
 * Exits in order: null when WEATHER isn't requested, a cached result when one is found, otherwise
 * a fetch that yields null on timeout.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

/** Returns the weather result, or null when weather isn't wanted or couldn't be fetched in time. */
suspend fun WeatherFetchCoroutine(sections: Set<FeedSection>, context: Context?): FeedResult? {
        if (FeedSection.WEATHER !in sections) return null
        // The context must be non-null whenever WEATHER is requested.
        val ctx = context!!
        // Use a cached reading younger than 30 minutes
        AppGridLoader.readCached(ctx, 1_800_000L)?.let { return it }
        // Give up after 6 seconds
        return withTimeoutOrNull(6000L) { contextSuspend(ctx) }
}
