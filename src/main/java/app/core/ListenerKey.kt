/*
 * Names one registered callback by its listener and the executor it runs on; two keys are equal
 * when both are, so a session's callback set can be asked whether a listener is still registered
 * with that executor.
 */
package app.core

import java.util.concurrent.Executor

data class ListenerKey(
    @JvmField val listener: Any?,
    @JvmField val executor: Executor,
)
