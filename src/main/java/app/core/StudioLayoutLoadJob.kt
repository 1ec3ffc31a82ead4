/*
 * Loads the studio layout screen's state on Dispatchers.IO, then adds suggested apps and refreshes
 * the adapter, info panel and list focus.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity

class StudioLayoutLoadJob(

    private val activity: StudioLayoutSettingsActivity

) {

    suspend fun run() {

        // The loader runs on IO, and the assignment happens back on the caller's context.
        activity.state =

            withContext(

                Dispatchers.IO,

                AppCategoryLoader(activity)

            )

        activity.state =

            activity.state.copy(

                apps =

                    CommonUtils2.buildSuggestions(

                        activity.applicationContext,

                        activity.layout,

                        manual = false

                    )

            )

        activity.adapter.notifyChanged()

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
