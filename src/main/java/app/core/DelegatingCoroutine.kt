/*
 * Calls the delegate with the load result's value and returns whatever it returns.
 */
package app.core

suspend fun runDelegatingCoroutine(delegate: suspend (Any?) -> Any?, requestInfo: LoadResult): Any? {
    return delegate(requestInfo.value)
}
