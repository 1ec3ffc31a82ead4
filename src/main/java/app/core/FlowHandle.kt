/*
 * A flow of values that a block makes as it is collected.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface FlowHandle : Flow<Any?>
