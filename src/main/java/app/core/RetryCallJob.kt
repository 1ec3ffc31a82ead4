/*
 * Returns the stored state if it is already a SuccessState. Otherwise it fetches and returns
 * read(false), turning any thrown error into FailureState(-1, e).
 */
package app.core

class RetryCallJob(
    private val callHolder: DataStore
) {
    suspend fun run(): Any {
        if (callHolder.stateHolder.getState() is SuccessState) return callHolder.stateHolder.getState()

        try {
            callHolder.fetch()
        } catch (e: Throwable) {
            return FailureState(-1, e)
        }

        return callHolder.read(false)
    }
}
