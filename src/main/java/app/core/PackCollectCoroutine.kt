/*
 * Fetches the home renderer's update state for the manager's activity, the BaseActivity whose
 * in-app update it checks.
 */
package app.core

class PackCollectCoroutine(
    private val state: UpdateManager,
) {
    suspend operator fun invoke(): RequestResult {
        val source = state.owner as BaseActivity
        return StudioLayouts.homeRenderer.fetchUpdateState(source)
    }
}
