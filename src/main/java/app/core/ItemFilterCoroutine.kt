/*
 * Merges the non-null requests of all enabled items into one flow and hands each emitted state to
 * the listener with the config.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

internal suspend fun filterItems(holder: ItemCollection2, config: WorkSpec2, listener: ResultHandler3) {
    merge(
        *holder.items
            .map { it as ActionHandler3 }
            .filter { it.isEnabled(config) }
            .map { item -> item.createRequest(config.constraints) as Flow<Any?>? }
            .filterNotNull()
            .toTypedArray()
    ).collect { listener.dispatch(config, it as Slot) }
}
