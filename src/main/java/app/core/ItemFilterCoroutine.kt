/*
 * Merges the non-null requests of all enabled items into one flow and has each emitted value
 * process itself with the listener and config.
 */
package app.core

import kotlinx.coroutines.flow.merge

internal suspend fun filterItems(holder: ItemCollection2, config: WorkSpec2, listener: ResultHandler3) {
    merge(
        *holder.items
            .filter { it.isEnabled(config) }
            .map { item -> item.createRequest(config.id) }
            .filterNotNull()
            .toTypedArray()
    ).collect { it.process(listener, config) }
}
