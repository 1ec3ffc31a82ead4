/*
 * The coroutine calls that the screens make through one facade: launch starts a block in a scope,
 * withContext runs a block in another context and gives back its result, and lifecycleScope is the
 * scope that ends with its owner's lifecycle. The other names are the same calls under the names
 * their callers use. The three keys name what a fragment view's creation extras carry. Open, so
 * that the facade's parts (BaseComponent and the others) extend it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.core

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class Coroutines {
    companion object {
        @JvmField
        val FRAGMENT_KEY = SAVED_STATE_REGISTRY_OWNER_KEY

        @JvmField
        val OWNER_KEY = VIEW_MODEL_STORE_OWNER_KEY

        @JvmField
        val ARGS_KEY = DEFAULT_ARGS_KEY

        /**
         * Starts block, a suspend block on the scope, in context with start mode number start.
         * Bit 1 of mask leaves the context out and bit 2 the start mode, as default arguments do.
         */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
            val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
            val mode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
            return scope.launch(launchContext, mode, block as suspend CoroutineScope.() -> kotlin.Unit)
        }

        @JvmStatic
        fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
            launch(scope, context, start, block, mask)

        @JvmStatic
        fun start(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
            launch(scope, context, start, block, mask)

        @JvmStatic
        fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun scopeFor(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun getScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun scope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        /** Runs block, a suspend block on a scope, in context and returns what it returns. */
        @JvmStatic
        suspend fun withContext(context: CoroutineContext, block: Any?): Any? =
            kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

        @JvmStatic
        suspend fun switchContext(context: CoroutineContext, block: Any?): Any? = withContext(context, block)

        @JvmStatic
        suspend fun runWith(coroutineContext: CoroutineContext, block: Any?): Any? = withContext(coroutineContext, block)
    }
}
