/*
 * Loads plans on the IO dispatcher. A non-null list that differs from the current one replaces it,
 * and the plans are redrawn only while the plan section is selected.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity

suspend fun runPersonalizePlanCoroutine(activity: PersonalizeActivity) {
    val plans = withContext(Dispatchers.IO, PlanLoaderAction(activity)) as List<*>?
    if (plans != null && plans != activity.planList) {
        activity.planList = plans
        if ("plan".equals(activity.selectedSection)) activity.showPlans()
    }
}
