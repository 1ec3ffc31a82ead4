/*
 * Starts the program's service on IO; the owner is completed only if no exception escapes that
 * start.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ServiceStartJob(owner: CompletableJob, appContext: Context, program: Program) {
    withContext(Dispatchers.IO, ServiceStarter(appContext, program))
    owner.complete()
}
