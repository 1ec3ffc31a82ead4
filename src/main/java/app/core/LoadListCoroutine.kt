/*
 * Shelves are cached by the app's package, so repeat requests skip the IO load; if the fragment has
 * no context after the 350 ms wait, nothing is loaded or bound.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Loads the shelf for [category], from the cache when present, and binds it to [fragment]. */
suspend fun LoadListCoroutine(fragment: HomeShelfFragment, category: AppInfo3) {
    val cache = fragment.cache
    // Short wait before loading
    delay(350)
    val ctx = fragment.context ?: return
    val appCtx = ctx.applicationContext ?: return
    val recs = cache[category.packageName] ?: withContext(Dispatchers.IO) { ShelfLoader.load(appCtx, category) }.also { cache[category.packageName] = it }
    fragment.lastTitle = category.packageName
    fragment.bindShelf(category, recs)
}
