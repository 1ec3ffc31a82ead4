/*
 * Loads app entries on the IO dispatcher while holding the shared Dispatchers2.mutex, creating the
 * DefaultAppRepository singleton on first use. Repository items of three known types become
 * AppEntry5 values, packages listed in Dispatchers2.ids are dropped, and only the first entry per
 * package name is kept.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tss.t.tscore.TSApplication
import tss.t.tscore.dtos.AppInfoDTO

class AppListLoader {

    suspend fun loadApps(): List<AppEntry5> = withContext(Dispatchers.IO) {
        Dispatchers2.mutex.withLock {
            val repo = DefaultAppRepository.instance
                ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
            // A failed refresh still lists the apps already known to the repository.
            runCatching { repo.refreshApps() }
            // Only AppInfoDTO items get true as the third argument. DefaultAppRow uses its package
            // name as the label, and items of any other type are skipped.
            val loaded = repo.defaultApps.toList().mapNotNull { item ->
                when (item) {
                    is AppInfoDTO -> AppEntry5(item.packageName, item.label, true)
                    is DefaultApps.ConfigDefaultAppInfo -> AppEntry5(item.packageName, item.name, false)
                    is DefaultAppRow -> AppEntry5(item.packageName, item.packageName, false)
                    else -> null
                }
            }
            loaded
                .filterNot { it.packageName in Dispatchers2.ids }
                .distinctBy { it.packageName }
        }
    }
}
