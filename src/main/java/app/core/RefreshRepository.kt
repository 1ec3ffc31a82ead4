/*
 * A source of data updates, each applied to the current data in the repository's own scope.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface RefreshRepository {
    val updates: Flow<Any?>

    fun Any?.applyCurrentData()
}
