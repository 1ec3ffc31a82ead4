/*
 * Runs a suspending block and hands its result, a cancellation or any other throwable to a
 * separate Rf method.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.core.Rf

suspend fun <T> CoroutineScope.safeInvoke(
    completer: Rf<T>,
    onSuccess: suspend CoroutineScope.() -> T,
) {
    try {
        val result = onSuccess()  // 运行用户逻辑
        completer.l(result)
    } catch (e: CancellationException) {
        completer.I()  // 协程被取消
    } catch (e: Throwable) {
        completer.ll(e)
    }
}
