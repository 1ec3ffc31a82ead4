/*
 * A chain of lookups: a package name from the default config, then the installed app, then the
 * channel with that package whose entries are queried.
 */
package app.core

import tss.t.tscore.dtos.AppInfoDTO

/**
 * Resolves the package of the current default app, finds its channel among the cached
 * channels and queries that channel's entries.
 */
internal suspend fun AppWorkerContext.fetchAppInfo(): List<Pair<String, String>> {
    val allChannels = getCachedChannels()
    val defaultConfig = DefaultAppRepository.getInstance().reloadFavorites()
    val pkgName =
        defaultConfig.firstNotNullOfOrNull {
            when (it) {
                is AppInfoDTO -> it.packageName
                is DefaultAppRow -> it.packageName
                is DefaultApps.ConfigDefaultAppInfo -> it.packageName
                else -> null
            }
        }
    val installedApp =
        AppListManager.getInstance().installedApps.find { it.packageName == pkgName && it.packageName.isNotEmpty() }
    val previewProgram = allChannels.find { installedApp != null && installedApp.packageName == it.packageName }
    val channelId = previewProgram?.channelId
    // Any break in the chain (no recognized entry, app not installed, no matching channel) returns
    // an empty list without querying.
    return if (channelId != null) queryByChannelId(channelId) else emptyList()
}
