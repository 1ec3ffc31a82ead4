/*
 * Turns an adapter's entries into default-app records and saves them on the IO dispatcher. Only
 * the fragment's favourites and channels adapters are handled; any other source returns without
 * doing any work.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tscore.dtos.AppInfoDTO

suspend fun runAppListSyncCoroutine(source: RowItemAdapter, viewModel: HomeFragment) {
    val adapter = source.unmodifiableList<Any?>()
    val itemCount = adapter.size

    // An index whose read throws, or whose entry has an unknown type, is skipped instead of
    // failing the list; for example, kept entries at indexes 0 and 2 become rows 0 and 1.
    if (source.equals(viewModel.favoritesAdapter)) {
        // Rows are numbered by their position among the kept entries
        val defaults = (0 until itemCount).mapNotNull { index ->
            index.runCatching { adapter[this] }.getOrNull()?.let { c ->
                when (c) {
                    is AppInfoDTO -> c.packageName
                    is AppInfoRequest -> c.packageName
                    is DefaultApps.ConfigDefaultAppInfo -> c.packageName
                    is DefaultAppRow -> c.packageName
                    else -> return@mapNotNull null
                }
            }
        }.mapIndexed { position, packageName -> DefaultAppRow(packageName, position) }
        // Creates and stores the shared repository on first use, so later calls reuse it.
        val repository = DefaultAppRepository.instance
            ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
        withContext(Dispatchers.IO, AppListSyncAction(repository, defaults))
        return
    }

    if (!source.equals(viewModel.channelsAdapter)) return

    // Unlike the apps branch, each request keeps the entry's original index, so a skipped index
    // leaves a gap, and every request carries 1.
    val defaults = (0 until itemCount).mapNotNull { index ->
        index.runCatching { adapter[this] }.getOrNull()?.let { c ->
            when (c) {
                is AppInfoDTO -> c.packageName
                is AppInfoRequest -> c.packageName
                is DefaultApps.ConfigDefaultAppInfo -> c.packageName
                else -> return@mapNotNull null
            }.let { AppInfoRequest(index, 1, it) }
        }
    }
    val repository = DefaultAppRepository.instance
        ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
    withContext(Dispatchers.IO) { tvEditFlagSaver(repository, ArrayList<Any?>(defaults), this) }
}
