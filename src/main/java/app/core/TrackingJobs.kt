/*
 * Starts tracking a work spec's constraints: a job on the given dispatcher collects the tracker's
 * states for the spec and hands each to the listener, until the job is cancelled.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object TrackingJobs {
    @JvmStatic
    fun start(tracker: ItemCollection2, spec: WorkSpec2, dispatcher: CoroutineDispatcher, listener: ResultHandler3): Job {
        val job = Job()
        CoroutineScope(dispatcher + job).launch { filterItems(tracker, spec, listener) }
        return job
    }
}
