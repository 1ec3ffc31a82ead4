/*
 * Suspending call that returns fetcher.loadFeedAsync()'s result unchanged.
 */
package app.core

internal class FetchSuspendLambda(
    private val fetcher: FeedRepository,
) {
    suspend operator fun invoke(): Any? {
        return fetcher.loadFeedAsync()
    }
}
