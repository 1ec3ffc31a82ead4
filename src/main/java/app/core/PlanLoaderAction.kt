/*
 * Loads the plans that the personalize screen's plan section lists, as a suspending block run on
 * IO: the server's list for the app's language, or the bundled plan cards when it has none.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.personalize.PersonalizeActivity

class PlanLoaderAction(private val activity: PersonalizeActivity) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = AppUtils3.getPlans(activity)
}
