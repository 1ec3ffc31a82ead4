/*
 * Loads the managed apps and their entries off the main thread, stores them on AppManagerActivity
 * and refreshes the list. It then reopens the actions of whichever app the panel had selected.
 * Focus goes to the first item only on the first completed load.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import tss.t.tslauncher.ui.manager.AppManagerActivity

class AppManagerLoader(
    private val activity: AppManagerActivity,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val apps: List<AppEntry9> = withContext(Dispatchers.IO, ManagedAppLoader(context, null))

        // Entries are optional; any failure other than cancellation while loading them falls back
        // to an empty list.
        val entries: List<AppEntry> = runCatching {
            withContext(Dispatchers.IO, AppEntryLoader(2, null))
        }.getOrElse { if (it is CancellationException) throw it; emptyList() }

        this.activity.allApps = apps
        this.activity.favorites = entries.mapTo(HashSet()) { it.id }
        // loaded is read before it is set, so the check at the end can tell a first load from a
        // reload.
        val wasLoaded = this.activity.loaded
        this.activity.loaded = true
        this.activity.refreshAppList(true)

        val target = this.activity.detailPanel?.packageName
        if (target != null) {
            val app = apps.firstOrNull { it.packageName == target }
            if (app != null) {
                val position = this.activity.visibleApps.indexOfFirst { it.packageName == target }
                this.activity.showAppActions(
                    app, null, if (position >= 0) position else 0
                )
            } else {
                // The selected id is not in the new list, so the earlier selection is restored
                // instead.
                this.activity.restoreSelection()
            }
        }

        if (!wasLoaded && !this.activity.visibleApps.isEmpty()) {
            if (this.activity.filterButtons.first().isFocused) {
                this.activity.focusItemAt(0)
            }
        }
    }
}
