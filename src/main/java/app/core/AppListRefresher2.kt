/*
 * Rebuilds the holder's app list and pushes it to its adapter. It saves the configured favourites
 * on a first run, as the full home does, refreshes the shared DefaultAppRepository, clears the
 * holder's items, and refills them with the repository's default apps minus excluded packages. A
 * snapshot of those items is then handed to the adapter's differ.
 * If the shared instance is null, a repository is built from the application context and registered;
 * this happens both before refreshing and when the instance is read again. When either list is
 * empty the change is applied directly; otherwise both lists go to a background diff task.
 */
package app.core

import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import tss.t.tscore.dtos.AppInfoDTO

/**
 * 刷新应用仓库，并用过滤后的应用列表更新列表持有者。
 */
class AppListRefresher2(
    private val listHolder: HomeFragment2
) : suspend kotlinx.coroutines.CoroutineScope.() -> kotlin.Unit {
    /** The refresh as the block that HomeFragment2 launches on its lifecycle scope. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refresh()

    suspend fun refresh() {
        // ① 确保 repository 可用
        var repository = DefaultAppRepository.instance
        if (repository == null) {
            // 防止 getInstance() 返回 null
            repository = DefaultAppRepository(AppContext2.getInstance())
            DefaultAppRepository.instance = repository
        }
        saveConfiguredFavourites(repository)
        repository.refreshApps()

        // ② 清空旧列表
        listHolder.items.clear()

        // ③ 过滤掉被排除的包名
        var current = DefaultAppRepository.instance
        if (current == null) {
            current = DefaultAppRepository(AppContext2.getInstance())
            DefaultAppRepository.instance = current
        }
        listHolder.items.addAll(
            current.defaultApps.filter {
                val pkg = when (it) {
                    is AppInfoDTO -> it.packageName
                    is DefaultApps.ConfigDefaultAppInfo -> it.packageName
                    else -> null
                }
                // Items whose type gives no package name are kept; only a known package found in
                // the excluded set drops an item.
                pkg == null || pkg !in Dispatchers2.ids
            }
        )

        // ④ 提交新列表，必要时在后台计算差异
        val differ = listHolder.adapter
        // Copying the items means later changes to the holder's list do not alter what the adapter
        // received.
        val newList = ArrayList(listHolder.items)
        val commitCallback = DispatchRunnable(25, listHolder)
        // The counter is bumped on every call, including the direct paths, and the diff task is
        // given the value for its own submission.
        val generation = ++differ.maxScheduledGeneration
        if (differ.list === newList) {
            commitCallback.run()
        } else if (newList.isEmpty()) {
            // The old size is read before the list is replaced, so the removal notice covers every
            // previous row.
            val countRemoved = differ.list.size
            differ.list = Collections.emptyList<Any?>()
            differ.readOnlyList = differ.list
            differ.notifyRemoved(0, countRemoved)
        } else if (differ.list.isEmpty()) {
            differ.list = newList
            differ.readOnlyList = newList
            differ.notifyInserted(0, newList.size)
        } else {
            val oldList = differ.list
            Dispatchers.Default.asExecutor().execute(
                DiffTask(differ, oldList, newList, generation, commitCallback)
            )
        }
    }
}
