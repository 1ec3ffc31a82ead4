/*
 * The RAM card's clean-up, run on the IO dispatcher while the card's icon spins: it stops the
 * idle background apps (AppHelpers2.killIdleBackgroundApps); the card's figures are refreshed
 * afterwards by the caller.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshTask(
    private val context: Context,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppHelpers2.killIdleBackgroundApps(context)
    }
}
