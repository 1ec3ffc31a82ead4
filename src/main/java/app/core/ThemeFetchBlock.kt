/*
 * Fetches one page of the theme store on the dispatcher it runs on (ThemeStorePageJob runs it on
 * IO), through the same cached catalog fetch as the theme categories. The page's themes come back
 * with the page's index, the number of pages and the total count; offline tells that the answer
 * came from the cache. null means no page: the fetch failed, the answer was not JSON or it said
 * ok false.
 */
package app.core

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import tss.t.tslauncher.personalize.ThemeStoreActivity

class ThemeFetchBlock(
    private val activity: ThemeStoreActivity,
    private val query: String,
    private val page: Int,
) : suspend (CoroutineScope) -> ThemeFetchBlock.Page? {

    class Page(
        @JvmField val items: List<JSONObject>,
        @JvmField val pageIndex: Int,
        @JvmField val pageCount: Int,
        @JvmField val total: Int,
        @JvmField val offline: Boolean,
    )

    override suspend fun invoke(scope: CoroutineScope): Page? {
        val payload = try {
            CatalogHelper.fetchWithCache(
                activity, "themes",
                "/v1/themes?page=" + page + "&q=" + URLEncoder.encode(query, "UTF-8"),
                3600000L,
            ) as ConfigPayload?
        } catch (e: Exception) {
            null
        } ?: return null
        val json = payload.json ?: return null
        if (!json.optBoolean("ok", true)) return null
        val array = json.optJSONArray("items") ?: return null
        val items = ArrayList<JSONObject>(array.length())
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { items.add(it) }
        }
        return Page(
            items,
            json.optInt("page", page),
            json.optInt("pageCount", page),
            json.optInt("total", items.size),
            payload.cached,
        )
    }
}
