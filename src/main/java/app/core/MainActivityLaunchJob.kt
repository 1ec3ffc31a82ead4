/*
 * Forwards every event from the shared app event flow to an ActivityEventCollector bound to the
 * given MainActivity.
 */
package app.core

import tss.t.tslauncher.ui.main.MainActivity

class MainActivityLaunchJob(
    private val activity: MainActivity
) {
    suspend fun run() {
        // Collects the shared event flow; this call never completes normally.
        AppEvents.events.flow.collect(ActivityEventCollector(1, activity))
    }
}
