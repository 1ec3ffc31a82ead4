/*
 * Snapshots the activity's favorite collections, then loads installed apps and categories on the
 * IO dispatcher and labels on the Default dispatcher, one after another. The results are written
 * back on the calling dispatcher. The favorites section is rebuilt into those same collections,
 * which are cleared and refilled in place rather than replaced. Once the UI is refreshed, a
 * pending move request takes priority; otherwise focus is restored only if a tab view holds it.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity

/**
 * Loads the installed apps, their categories and labels on background
 * dispatchers, then refreshes the activity's favorite lists and focus.
 */
class ManageFavoritesLoader(private val activity: ManageFavoritesActivity) {

    suspend fun load() {
        val prevAdded = activity.addedPackages
        val prevArrange = activity.favoritePackages
        val prevItems = activity.arrangeItems as ArrayList<FavoriteEvent>
        val packageManager = activity.packageManager
        val context = activity.applicationContext

        val apps = withContext(Dispatchers.IO) {
            AppHelper.getLaunchableApps(context) as List<AppInfo3>
        }
        val categories = withContext(Dispatchers.IO) {
            AppCategoryMapping(apps, activity, packageManager, null).apply(this, null) as Map<*, *>
        }
        val labelMap = withContext(Dispatchers.Default) {
            ItemMapContinuation(apps, null).apply(this, null) as Map<*, *>
        }
        // Cancellation is passed on; any other exception from building the section leaves the
        // current favorites and UI untouched.
        val known = runCatching {
            activity.source.createFavoritesSection(context, apps, this) as List<AppEntry5>
        }.getOrElse { e -> if (e is CancellationException) throw e; return }

        activity.installedApps = apps
        activity.favoriteMap = apps.associateBy { it.packageName }
        activity.appCategories = categories
        activity.appLabels = labelMap
        prevItems.clear(); prevArrange.clear()
        known.forEach { known ->
            val entry = activity.favoriteMap[known.packageName] as AppInfo3?
            val label = entry?.label ?: known.label
            // An entry stays good if its app is installed or it is pinned; an uninstalled,
            // unpinned favorite is kept but marked false and uses its saved label.
            val isGood = entry != null || known.installed
            prevItems.add(FavoriteEvent(known.packageName, label, isGood))
            prevArrange.add(known.packageName)
        }
        // The added set holds favorites first, then every installed package.
        prevAdded.clear(); prevAdded.addAll(prevArrange); prevAdded.addAll(activity.favoriteMap.keys as Set<String>)

        activity.selectionLoaded = true
        activity.arrangeAdapter.notifyChanged()
        activity.applyFilter()
        activity.updateEmptyState()
        activity.updateSubtitle()

        // The move request is honored only if it is among the rebuilt favorites, and it is cleared
        // either way so it is used once.
        val targetPackage = activity.movePackage?.takeIf { pkg -> prevItems.any { it.packageName == pkg } }
        activity.movePackage = null
        if (targetPackage != null) {
            activity.selectTab(0)
            // Without pin verification it only scrolls by index and parks the package in
            // pendingLabel.
            if (activity.pinVerified || !activity.pinRequired) {
                activity.scrollToPackage(targetPackage)
            } else {
                // The index cannot be -1, because targetPackage was found in prevItems.
                val idx = prevItems.indexOfFirst { it.packageName == targetPackage }
                activity.scrollToIndex(idx)
                activity.pendingLabel = targetPackage
            }
            return
        }

        // Only move focus when one of the tab views currently holds it.
        if (activity.tabViews.none { it.isFocused }) return
        // Tab 0 with items focuses the first arrange row, and tab 1 with filtered apps focuses the
        // first card; otherwise focus is left alone.
        when {
            activity.tabIndex == 0 && prevItems.isNotEmpty() -> activity.scrollToIndex(0)
            activity.tabIndex == 1 && activity.filteredApps.isNotEmpty() -> activity.focusCardAt(activity.addGrid, 0)
        }
    }
}
