/*
 * Collects the value held in the home row view model's `uiFlow`, handing its emissions to a
 * collector of kind 2 bound to this fragment.
 */
package app.core

import kotlinx.coroutines.coroutineScope

internal suspend fun HomeFragment.__loadHomeRows() {
        coroutineScope {
            val homeViewModel = homeRowViewModel
            val flowState = homeViewModel.uiFlow.value as ThemeStoreRepository
            val q = ActivityEventCollector(2, this@__loadHomeRows)
            flowState.collect(q)
        }
    }
