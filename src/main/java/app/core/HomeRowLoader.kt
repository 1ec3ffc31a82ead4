/*
 * Collects the value held in the home row view model's `uiFlow`, handing its emissions to a
 * `Cancelable` bound to this fragment.
 */
package app.core

import kotlinx.coroutines.coroutineScope

internal suspend fun HomeFragment.__loadHomeRows() {
        coroutineScope {
            val homeViewModel = homeRowViewModel
            val flowState = homeViewModel.uiFlow.value
            val q = Cancelable(2, this@__loadHomeRows)
            flowState.collect(q)
        }
    }
