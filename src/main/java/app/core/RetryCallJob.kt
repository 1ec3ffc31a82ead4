/*
 * Returns the stored state if it is already an LoadResult. Otherwise it fetches and returns
 * read(false), turning any thrown error into Failure(-1, e).
 */
package app.core

class RetryCallJob(
    private val callHolder: DataStore
) {
    suspend fun run(): Any {
        if (callHolder.stateHolder.getState() is LoadResult) return callHolder.stateHolder.getState()

        try {
            callHolder.fetch()
        } catch (e: Throwable) {
            return Failure(-1, e)
        }

        return callHolder.read(false)
    }
}
