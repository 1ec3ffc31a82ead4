/*
 * Applies each emission of the repository's updates flow, inside the repository's scope, until
 * collection ends.
 */
package app.core

internal suspend fun refreshCoroutine(activity: RefreshRepository) {
    activity.updates.collect {
        with(activity) { it.applyCurrentData() }
    }
}
