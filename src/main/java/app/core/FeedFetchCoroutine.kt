/*
 * Returns the feed snapshot for the repository, or null when the feed is disabled. Under the
 * dispatcher lock it reuses the cached snapshot when the locale matches and the snapshot is recent
 * enough; otherwise it fetches, and falls back to the old cache on failure. The result is
 * filtered, its preview names drive a deduplicated publish sync request, and ad slots are arranged
 * last.
 */
package app.core

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class FeedFetchCoroutine(private val repository: FeedRepository) {
    suspend fun fetch(scope: CoroutineScope): FeedSnapshot? {
        if (!AppUtils.isFeedEnabled(repository.context)) {
            // Comparing with "off" sends only one feed_off sync request per switch to disabled.
            if (PublishSyncManager.lastReason != "off") {
                PublishSyncManager.lastReason = "off"
                PublishSyncManager.requestSyncNow(context = repository.context, reason = "feed_off")
            }
            return null
        }

        // 触发远程配置刷新
        if (!repository.refreshing) {
            repository.refreshing = true
            runCatching { ConfigOwner.getInstance().refresh() }
        }

        // 互斥锁同步获取或刷新Feed数据
        val fresh = repository.fetchMutex.withLock {
            val now = System.currentTimeMillis()
            val cached = repository.cachedFeed ?: repository.loadCachedFeed()?.also { repository.cachedFeed = it }
            // Only a "vi" language maps to "vi-VN"; any other gives "en-US", and a cache stored in
            // another locale is refetched.
            val locale = if (AppLocaleManager.resolveLocale(repository.context).language == "vi") "vi-VN" else "en-US"
            if (cached != null && cached.locale == locale && now - cached.fetchedAt < AppUtils.getFeedRefreshMinutes()) return@withLock cached

            val result = runCatching { repository.fetchFeed(now, locale) }
            val error = result.exceptionOrNull()
            if (error != null) Log.w("FeedRepo", "feed fetch failed: ${error.message}")
            // 获取失败时沿用旧缓存，并让其在两分钟后再次过期
            result.getOrNull()?.also { repository.cachedFeed = it }
                ?: cached?.copy(fetchedAt = now - AppUtils.getFeedRefreshMinutes() + 120000L, locale = locale)?.also { repository.cachedFeed = it }
        }
        val filtered = fresh?.let { repository.filterFeedContent(it) }

        // 解析占位符生成预览列表并触发发布同步
        filtered?.let {
        runCatching {
            val reason = "on|" + PublishSyncManager.collectPreviewItems(context = repository.context, content = it).joinToString("|") { item -> item.name }
            // When the preview names match the last ones, the sync request is skipped; return@let
            // leaves only this block, so ad slots are still arranged.
            if (reason == PublishSyncManager.lastReason) return@let
            PublishSyncManager.lastReason = reason
            if (!PublishSyncManager.publishing) PublishSyncManager.requestSyncNow(context = repository.context, reason = "feed")
        }.onFailure { android.util.Log.w("PublishSync", "onFeedLoaded failed", it) }}

        // 广告位编排
        return filtered?.let { repository.arrangeAdSlots(it) }
    }
}
