/*
 * The work a screen runs while its lifecycle is at least started: a suspending block called with
 * the coroutine scope it runs in and its continuation (Kotlin's Function2).
 */
package app.core;

public interface DispatchCoroutine extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
