/*
 * Toggles one package in the live app list, then saves the result in the background and calls
 * onAppListSaved with the new list and whether the package was added.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.manager.AppManagerActivity

private suspend fun appListRefresher(entry: AppEntry9, activity: AppManagerActivity) {
    val freshApps = try {
        withContext(Dispatchers.IO) { PersonalizeController.loadLiveApps() }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        // A failed load leaves the saved list as it is.
        return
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

/** The toggle as the block that AppManagerAction launches in the activity's scope. */
class AppListRefresher(
    private val entry: AppEntry9,
    private val activity: AppManagerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = appListRefresher(entry, activity)
}

/**
 * The saved list becomes the screen's favourites, and the actions of the toggled app, when still
 * open, are shown again so that their add or remove label follows.
 */
private fun onAppListSaved(activity: AppManagerActivity, pkgs: List<String>, added: Boolean, entry: AppEntry9) {
    activity.favorites = HashSet(pkgs)
    if (activity.detailPanel?.packageName == entry.packageName) {
        val position = activity.visibleApps.indexOfFirst { it.packageName == entry.packageName }
        activity.showAppActions(entry, null, if (position >= 0) position else 0)
    }
}
