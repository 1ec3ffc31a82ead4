/*
 * The coroutine FocusController starts with its view: while it runs, any change to the studio
 * settings (ts_studio_settings, which AppCategoryLoader reads into the snapshot) reloads the
 * layouts. The listener goes when the coroutine is cancelled. The continuation argument is not
 * used.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class ObserveStudioJob(
    private val fragment: FocusController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
        val prefs = fragment.requireHostContext().applicationContext.getSharedPreferences("ts_studio_settings", Context.MODE_PRIVATE)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> fragment.refreshLayouts() }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        try {
            suspendCancellableCoroutine<kotlin.Unit> { }
        } finally {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
