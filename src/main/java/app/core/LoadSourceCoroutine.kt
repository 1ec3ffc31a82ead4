/*
 * Suspends while the manager reloads its apps with loadApps(true).
 */
package app.core

internal suspend fun loadSourceCoroutine(appManager: AppListManager) {
    appManager.loadApps(true)
}
