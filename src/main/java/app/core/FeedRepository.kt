/*
 * Display and fetch paths share one in-memory feed. loadFeedAsync runs under fetchMutex, seeds
 * cachedFeed from disk once, and replaces it only when a network fetch yields a parsed feed.
 * loadCachedDisplayFeed reads that snapshot without locking. It passes the snapshot through
 * filterFeedContent (remote flag, settings and availability) and then arrangeAdSlots (row toggles,
 * titles, adSlots). Either step can return null when nothing is left to show.
 */
package app.core

import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tss.t.tslauncher.tv.R

/**
 * Fetches the content feed (`/v1/feed`), keeps the last successful response in
 * feed_cache.json and filters the feed down to what is shown on the home rows.
 */
class FeedRepository(internal val context: Context) {

    /**
     * Written only inside fetchMutex but read without it by loadCachedDisplayFeed, so it is
     * volatile for cross-thread visibility.
     */
    @Volatile
    internal var cachedFeed: FeedSnapshot? = null

    /**
     * Set after the first disk read, so later loads skip the file even when it held nothing
     * usable.
     */
    @Volatile
    private var cacheLoaded = false

    /**
     * Serializes loadFeedAsync so concurrent callers never overlap fetches or cache-file writes.
     */
    internal val fetchMutex = Mutex()

    /** Set once the remote config refresh has been asked for by a feed fetch. */
    @Volatile
    internal var refreshing = false

    /**
     * Never fetches; returns null when the feature is off or no feed has been loaded yet.
     */
    fun loadCachedDisplayFeed(): FeedSnapshot? {
        if (!AppUtils.isFeedEnabled(context)) return null
        return cachedFeed?.let { filterFeedContent(it) }?.let { arrangeAdSlots(it) }
    }

    internal fun arrangeAdSlots(feed: FeedSnapshot): FeedSnapshot? {
        val allGroups = feed.groups
        // Restricted items from the ad groups and the flat item list, de-duplicated by id.
        val adSlots = if (RecommendationChannels.isRowEnabled(context, "ad_slot")) {
            val adGroups = allGroups.filter { it.kind == Section.ADS }
            val adContentIds = adGroups.flatMap { it.contents }
            val fullAdItems = adContentIds + feed.items
            val restrictedAdItems = fullAdItems.filter { it.isAd() }
            // distinctBy keeps the first occurrence, and ad-group contents come before the flat
            // items, so a duplicate keeps its group position.
            val mergedAdSlots = restrictedAdItems.distinctBy { it.id }
            mergedAdSlots
        } else {
            emptyList()
        }

        // Per-row visibility toggles.
        val mediaEnabled = RecommendationChannels.isRowEnabled(context, "feed_media")
        val newsEnabled = RecommendationChannels.isRowEnabled(context, "feed_news")
        val adsEnabled = RecommendationChannels.isRowEnabled(context, "feed_ads")

        // Single localized "Recommended" title applied to every visible ad group below.
        val recommendedTitle = runCatching {
            // If the lookup throws, recommendedTitle stays null and ad groups keep their own
            // titles.
            AppLocaleManager.wrapContext(context).getString(R.string.classic_row_recommended)
        }.getOrNull()

        // Example: with feed_news off, a feed with one MEDIA and one NEWS group keeps only the
        // MEDIA group.
        val kindGated = allGroups.filter {
            when (it.kind) {
                Section.MEDIA -> mediaEnabled
                Section.NEWS -> newsEnabled
                Section.ADS -> adsEnabled
            }
        }

        val res = feed.copy(
            groups = kindGated.map { g ->
                if (g.kind == Section.ADS && recommendedTitle != null) {
                    g.copy(title = recommendedTitle)
                } else {
                    g
                }
            },
            adSlots = adSlots
        )
        // A feed that is otherwise empty survives when adSlots has entries, so the ad row alone
        // can still be shown.
        return res.takeIf { !res.isEmptyFeed || res.adSlots.isNotEmpty() }
    }

    internal fun filterFeedContent(feed: FeedSnapshot): FeedSnapshot? {
        // Ad rows require isAdFree to be false, and news rows are on exactly when it is true,
        // so the two are never both on.
        val adsEnabled = AppUtils.getRemoteBoolean("ts_ads_enabled", true)
        val showAdRows = adsEnabled &&
            HomeSettings.getBooleanSetting(context, "feed_ads") &&
            !StudioPrefs.isAdFree(context)
        val showNewsRows = StudioPrefs.isAdFree(context)
        // In this case the item predicate below removes nothing, so the feed is returned unchanged
        // unless it is empty.
        if (showAdRows && !showNewsRows) return feed.takeIf { !it.isEmptyFeed }
        // Example: when isAdFree is true, both restricted items and NEWS items are dropped.
        val items = feed.items.filterNot {
            (!showAdRows && it.isAd()) || (showNewsRows && it.type == FeedItemType.NEWS)
        }
        // Filter the group lanes as well, dropping groups left without contents.
        val groups = buildList {
            // Whole ADS groups go when ad rows are hidden, and whole NEWS groups go when news rows
            // are shown; surviving groups get the same item filter.
            feed.groups.forEach { group ->
                if ((showAdRows || group.kind != Section.ADS) &&
                    (!showNewsRows || group.kind != Section.NEWS)
                ) {
                    add(group.copy(contents = group.contents.filterNot {
                        (!showAdRows && it.isAd()) || (showNewsRows && it.type == FeedItemType.NEWS)
                    }))
                }
            }
        }.filterNot { it.contents.isEmpty() }
        val filtered = feed.copy(items = items, groups = groups)
        return filtered.takeIf { !it.isEmptyFeed }
    }

    /**
     * Loads the disk cache once, then fetches a fresh feed on the IO dispatcher; the
     * previous feed is kept when the fetch fails or yields no feed.
     */
    suspend fun loadFeedAsync(): FeedSnapshot? = withContext(Dispatchers.IO) {
        // The disk cache is read at most once, and only when memory holds nothing yet.
        fetchMutex.withLock {
            if (!cacheLoaded) {
                cachedFeed = cachedFeed ?: loadCachedFeed()
                cacheLoaded = true
            }
            // Network, parsing and I/O exceptions are logged and treated as no result.
            val fetched = runCatching {
                fetchFeed(System.currentTimeMillis(), Locale.getDefault().toLanguageTag())
            }.onFailure {
                Log.w("FeedRepo", "feed fetch failed", it)
            }.getOrNull()
            if (fetched != null) cachedFeed = fetched
            // Yields the fresh feed, else the earlier memory or disk feed, else null.
            cachedFeed
        }
    }

    /**
     * One fetch. With a configured base URL the feed is requested directly over HTTP,
     * otherwise through [ApiClient]. An ok:false response yields null; a successful one is
     * written to the cache file together with its fetch time and locale.
     */
    internal fun fetchFeed(fetchedAt: Long, locale: String): FeedSnapshot? {
        val baseUrl = AppUtils.getFeedUrl()
        val feed: JSONObject = if (baseUrl != null) {
            // instrument wraps the connection for Firebase Performance monitoring before it is
            // used.
            val connection = FirebasePerfUrlConnection.instrument(
                URL(baseUrl.trimEnd('/') + buildFeedUrl(locale)).openConnection()
            ) as HttpURLConnection
            try {
                connection.connectTimeout = 6000
                connection.readTimeout = 15000
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("User-Agent", LabelSanitizer.defaultValue())
                val responseCode = connection.responseCode
                // For non-2xx codes the error body is read, since it may carry the ok:false error
                // object logged below.
                val stream = if (responseCode in 200 until 300) connection.inputStream else connection.errorStream
                val body = stream?.bufferedReader()?.use { it.readText() }
                // A missing or unparseable body becomes {"ok":false}, so it ends as a null result
                // rather than an exception.
                runCatching { JSONObject(body ?: "") }.getOrElse { JSONObject().put("ok", false) }
            } finally {
                // Runs even when reading fails, so the connection is always released.
                connection.disconnect()
            }
        } else {
            ApiClient.errorMatcher.getApiClient(context).getJson(buildFeedUrl(locale))
        }
        if (!feed.optBoolean("ok", false)) {
            Log.w("FeedRepo", "feed error: ${feed.optJSONObject("error")}")
            return null
        }
        // The fetch time and locale are applied to the snapshot from the arguments, not read from
        // the response.
        val parsedFeed = CommonUtils2.parseSection(feed, fetchedAt).copy(locale = locale)
        // Persist the feed plus the time and locale it was fetched for.
        runCatching {
            // Writing to a temp file first means a failed write leaves the existing cache
            // untouched.
            val cacheFile = File(context.filesDir, "feed_cache.json.tmp")
            cacheFile.writeText(
                JSONObject(feed.toString()).put("_fetchedAt", fetchedAt).put("_locale", locale).toString()
            )
            // If the rename fails, the old cache is deleted and the rename is tried once more.
            if (!cacheFile.renameTo(cacheFile())) {
                cacheFile().delete()
                cacheFile.renameTo(cacheFile())
            }
        }.onFailure { Log.w("FeedRepo", "feed cache write failed", it) }
        return parsedFeed
    }

    private fun cacheFile() = File(context.filesDir, "feed_cache.json")

    private fun buildFeedUrl(locale: String): String {
        // If parental controls cannot be read, kids mode counts as off.
        val kidsMode = runCatching { ParentalControls.getInstance(context).isEnabled }.getOrDefault(false)
        val kids = if (kidsMode) "1" else "0"
        // Device performance tier, reported to the server.
        val tier = runCatching {
            when (DeviceInfo.forContext(context).priority) {
                Priority.LOW -> "low"
                Priority.MID -> "mid"
                Priority.HIGH -> "high"
            }
        }.getOrDefault("mid")
        // Example: locale en-US, tier MID and kids mode on give
        // /v1/feed?locale=en-US&tier=mid&kids=1.
        return "/v1/feed?locale=$locale&tier=$tier&kids=$kids"
    }

    internal fun loadCachedFeed(): FeedSnapshot? = runCatching {
        val file = cacheFile()
        // Files over 1 MiB are ignored. Missing, unreadable or malformed files also end as null
        // through runCatching.
        if (!file.exists() || file.length() > 1024 * 1024) return@runCatching null
        val root = JSONObject(file.readText())
        // _fetchedAt and _locale, written by fetchFeed, restore the snapshot metadata; the fetch
        // time falls back to 0 when absent.
        CommonUtils2.parseSection(root, root.optLong("_fetchedAt", 0L))
            .copy(locale = root.optString("_locale"))
    }.getOrNull()

    companion object {
        @Volatile
        private var instance: FeedRepository? = null

        /** The one repository of the process, made from the application context on first use. */
        @JvmStatic
        fun getInstance(context: Context): FeedRepository = instance ?: synchronized(this) {
            instance ?: FeedRepository(context.applicationContext).also { instance = it }
        }
    }
}
