package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs WeatherFetchContinuation on the IO dispatcher and returns its weather result, which may be
 * null.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun contextSuspend(context: Context): FeedResult? {
    return withContext(Dispatchers.IO, WeatherFetchContinuation(context, null) as suspend CoroutineScope.() -> FeedResult?)
}
