/*
 * Collects the source flow to its end, ignoring each emitted value.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ConfigRefreshJob(

    private val source: Flow<*>

) {

    suspend fun run() {

        source.collect()

    }

}
