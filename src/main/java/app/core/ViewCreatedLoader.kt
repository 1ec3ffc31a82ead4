/*
 * Started once the home screen's view exists: follows the home row view model's rows for as long
 * as the view's coroutine runs, after asking the trending page for the trending row's videos.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.net.TsNative
import tss.t.tstubeapi.WebYTTrendingRepository

class ViewCreatedLoader(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The trending row's videos come from the trending page into the row state followed below.
        val context = fragment.context
        if (context != null && FeatureFlags.isEnabled(context, "row_youtube")) {
            WebYTTrendingRepository(fragment.homeRowViewModel.uiFlow.value as ThemeStoreRepository)
                .load(context, TsNative.v(context, 1) + "/trending/")
        }
        fragment.__loadHomeRows()
    }
}
