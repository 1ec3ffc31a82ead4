package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs WeatherFetchContinuation on the IO dispatcher and returns its weather result, which may be
 * null.
 */
internal suspend fun contextSuspend(context: Context): FeedResult? {
    return withContext(Dispatchers.IO) {
        WeatherFetchContinuation(context)
    }
}
