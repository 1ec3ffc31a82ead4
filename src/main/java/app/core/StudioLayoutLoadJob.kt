/*
 * Loads the studio layout screen's state on Dispatchers.IO, then adds suggested photos and refreshes
 * the adapter, info panel and list focus.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity

class StudioLayoutLoadJob(

    private val activity: StudioLayoutSettingsActivity,

    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,

) : (CoroutineScope, Continuation<kotlin.Unit>) -> Any? {

    // The activity launches this object as its coroutine block.
    override fun invoke(scope: CoroutineScope, completion: Continuation<kotlin.Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {

        // The loader runs on IO, and the assignment happens back on the caller's context.
        activity.state =

            withContext(

                Dispatchers.IO

            ) { AppCategoryLoader(activity)() }

        // The layout's suggested photos replace the snapshot's photos; the rest is kept.
        activity.state =

            StudioSnapshot.copy(

                activity.state,

                CommonUtils2.buildSuggestions(

                    activity.applicationContext,

                    activity.layoutType,

                    false

                ),

                null, null, null, null, null, null, null, 0xEF0

            )

        activity.adapter.notifyDataSetChanged()

        activity.updateInfoPanel()

        // Focus is requested only when the list lacks it, through a posted runnable that runs
        // later.
        if (!activity.list.hasFocus()) {

            activity.list.post(

                RefreshRunnable(

                    activity,

                    0

                )

            )

        }

    }

}
