/*
 * Delegates to source.execute and returns its result unchanged.
 */
package app.core

class DeferredInvokeJob(

    private val source: WorkCoordinator

) {

    suspend fun run(): Any? {

        return source.execute()

    }

}
