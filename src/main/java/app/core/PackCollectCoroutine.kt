/*
 * Fetches the home renderer's update state for the manager's source, cast to UpdateSource.
 */
package app.core

class PackCollectCoroutine(
    private val state: UpdateManager,
) {
    suspend operator fun invoke(): RequestResult {
        val source = state.source as UpdateSource
        return StudioLayouts.homeRenderer.fetchUpdateState(source)
    }
}
