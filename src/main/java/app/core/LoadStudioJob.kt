/*
 * The coroutine FocusController.refreshLayouts starts: reloads the studio snapshot and the feed
 * for the current layout into the fragment. The continuation argument is not used.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadStudioJob(
    private val context: Context,
    private val fragment: FocusController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
        fragment.LayoutRefresher(context)
    }
}
