/*
 * The block that ServiceStartJob runs on IO: it starts the program from the app context, through
 * the program's own intent or, failing that, its app (TvListingsUtil.launchProgram).
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ServiceStarter(
    private val appContext: Context,
    private val program: Program,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TvListingsUtil.launchProgram(appContext, program)
    }
}
