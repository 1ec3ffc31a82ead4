/*
 * Dock items are read on IO, and the activity is then updated back on the caller's context.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity

/**
 * Loads dock entries off the main thread, stores them on the activity and
 * opens the add-to-dock flow when the activity was started for it.
 */
suspend fun PersonalizeDockLoader(activity: PersonalizeActivity) {
    activity.dockItems = withContext(Dispatchers.IO, LoadDockTask(activity))

        // Only this exact action string opens the flow; any other or null value skips it.
        if (activity.pendingAction == "look:dock:add") {
            activity.showAddToDock()
        }
    }

/** The dock loader as the block that PersonalizeTask2 (mode 17) launches in the screen's scope. */
class LoadTask(private val activity: PersonalizeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = PersonalizeDockLoader(activity)
}
