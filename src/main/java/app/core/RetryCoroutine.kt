/*
 * The retrying flag comes back unchanged beside the outcome, so callers can tell whether a
 * Failure's count came from the store or from processQueue.
 */
package app.core

/**
 * Runs one load of [loader]. On any failure the result is a [Failure] carrying the stored
 * count (when [retrying]) or [processQueue], together with the error.
 */
suspend fun RetryCoroutine(
    loader: RetryingLoader,
    processQueue: Int,
    retrying: Boolean,
): Pair<CodedValue, Boolean> {
    val outcome: CodedValue = try {
        RetryingLoader.load(loader, retrying)
    } catch (e: Throwable) {
        val count = if (retrying) loader.countStore().getCount() else processQueue
        Failure(count, e)
    }
    return outcome to retrying
}
