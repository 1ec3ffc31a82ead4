/*
 * A handle whose dispose releases what it stands for (a scheduled task, a completion handler):
 * kotlinx's DisposableHandle, so the coroutine runtime takes it as its own.
 */
package app.core;

public interface DisposableHandle extends kotlinx.coroutines.DisposableHandle {
}
