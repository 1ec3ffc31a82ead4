/*
 * Runs a suspending block and hands its result, a cancellation or any other throwable to a
 * separate Completer method.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import androidx.concurrent.futures.CallbackToFutureAdapter

suspend fun <T> CoroutineScope.safeInvoke(
    completer: CallbackToFutureAdapter.Completer<T>,
    onSuccess: suspend CoroutineScope.() -> T,
) {
    try {
        val result = onSuccess()  // 运行用户逻辑
        completer.set(result)
    } catch (e: CancellationException) {
        completer.setCancelled()  // 协程被取消
    } catch (e: Throwable) {
        completer.setException(e)
    }
}
