/*
 * Fetches the installed apps, then merges in the default apps; a null fetch still merges into an
 * empty list.
 */
package app.core

/** Loads the installed apps and merges the default apps into their TV app list. */
suspend fun DefaultAppRepository.loadItemList(): List<Any?> {
    val settings = loadInstalledApps()
    val item = settings?.getTvApps() ?: emptyList()
    return getDefaultApps(item, 1, settings)
}
