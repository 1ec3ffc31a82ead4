/*
 * Flags a package as edited in the repository when given a DTO or request; any other input returns
 * with no effect.
 */
package app.core

import tss.t.tscore.TSApplication
import tss.t.tscore.dtos.AppInfoDTO

suspend fun AppInfoSyncJob(input: Any?) {
    val pkg = when (input) {
        is AppInfoDTO -> input.packageName
        is AppInfoRequest -> input.packageName
        else -> return
    }
        // Builds and caches the repository on first use.
        val repo = DefaultAppRepository.instance ?: DefaultAppRepository(
            AppContext2.getInstance()
        ).also { DefaultAppRepository.instance = it }
        repo.setEditedFlag(pkg, 1)
    }
