/*
 * The running load of the home screen's rows: handle is its job, and cancel stops it.
 */
package app.core

import kotlinx.coroutines.Job

class RowsLoader(var handle: Job?) {
    fun cancel() {
        handle?.cancel()
    }
}
