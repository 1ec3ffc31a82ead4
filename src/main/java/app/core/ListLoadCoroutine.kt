/*
 * A null load still reaches mergeDefaultApps, with an empty smart list, a fixed 0 and null
 * installed data.
 */
package app.core

/**
 * Loads the installed apps and merges them into the default app list; an empty list is
 * merged when nothing could be loaded.
 */
suspend fun ListLoadCoroutine(repository: DefaultAppRepository): Any? {
        val installed = repository.loadInstalledApps()
        val smart = installed?.smartApps ?: emptyList()
        return repository.getDefaultApps(smart, 0, installed)
}
