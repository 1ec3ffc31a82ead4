/*
 * A block of suspending work with the coroutine context it is to run in.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class ContextBlock(@JvmField val context: CoroutineContext, @JvmField val block: SuspendBlock)
