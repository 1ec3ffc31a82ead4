/*
 * Reads the dock's apps, as the personalize screen lists them, as a suspending block that the dock
 * section of the personalize screen runs on IO.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.personalize.PersonalizeActivity

class LoadDockTask(private val activity: PersonalizeActivity) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = activity.getDockApps()
}
