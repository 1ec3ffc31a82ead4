/*
 * Toggles one package in the live app list, then saves the result in the background and calls
 * onAppListSaved with the new list and whether the package was added.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.manager.AppManagerActivity

private suspend fun appListRefresher(entry: AppInfo3, activity: AppManagerActivity) {
    val freshApps = try {
        withContext(Dispatchers.IO) { PersonalizeController.loadLiveApps() }
    } catch (_: Throwable) {
        // A failed load counts as an empty list, so the package is then added.
        emptyList()
    }

    val freshPkgs = freshApps.map { it.packageName }
    val pkg = entry.packageName
    val added = pkg !in freshPkgs

    // Toggle the package: append it when absent, drop it when present.
    val mergedPkgs = if (added) freshPkgs + pkg else freshPkgs - pkg

    // Holds every fresh package plus the toggled one, even when the toggle removed it.
    val allPkgStrings = HashSet(freshPkgs).apply { add(pkg) }

    // Store the new list in the background, then notify the activity.
    AppListStore.scope.launch {
        loadAppList(mergedPkgs.toList(), allPkgStrings.toSet()) {
            onAppListSaved(activity, mergedPkgs, added, entry)
        }
    }
}
