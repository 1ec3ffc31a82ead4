/*
 * Loads one theme-store page on Dispatchers.IO and merges it into the activity's items, paging
 * fields and status text. The activity's nextPage numbers its requests (a new tag raises it) and
 * its sortOrder is the page to load next: if nextPage changed during the fetch, the result is
 * dropped and the activity is left untouched. A null result ends loading with a failure message
 * when the list is empty, or with an offline notice when items are already shown.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tss.t.tslauncher.personalize.ThemeStoreActivity
import tss.t.tslauncher.tv.R

class ThemeStorePageJob(

    private val requestId: Int,

    private val activity: ThemeStoreActivity,

    private val page: Int,

    private val query: String?,

    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?

) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val items = activity.items

        val result =

            withContext(

                Dispatchers.IO,

                ThemeFetchBlock(

                    activity,

                    query ?: "",

                    page

                )

            ) ?: run {

                if (requestId != activity.nextPage) return

                activity.loading = false

                activity.statusView.text =

                    activity.getString(

                        if (items.isEmpty()) {

                            R.string.personalize_store_load_failed

                        } else {

                            R.string.personalize_store_offline

                        }

                    )

                return

            }

        if (requestId != activity.nextPage) return

        activity.loading = false

        val existingIds =

            items

                .map {

                    (it as JSONObject).optString("id")

                }

                .toHashSet()

        val pageItems =

            result.items

                .filter {

                    // add returns false for an id already in the set, so repeats are dropped both
                    // against earlier pages and within this page: shown ids a,b plus a page of
                    // a,c,c keeps only c.
                    existingIds.add(

                        it.optString("id")

                    )

                }

        val previousSize = items.size

        items.addAll(pageItems)

        activity.adapter.notifyItemRangeInserted(

            previousSize,

            pageItems.size

        )

        // A non-empty page 3 of 5 leaves hasMore true, while an empty page ends paging.
        activity.hasMore =

            result.items.isNotEmpty() &&

                    result.pageIndex < result.pageCount

        activity.sortOrder =

            page + 1

        activity.statusView.text =

            activity.resources.getQuantityString(

                R.plurals.personalize_store_theme_count,

                result.total,

                result.total

            ).let {

                // Offline results still update the list, but the offline notice is appended to the
                // count.
                if (result.offline) {

                    "$it · ${activity.getString(R.string.personalize_store_offline)}"

                } else {

                    it

                }

            }

    }

}
