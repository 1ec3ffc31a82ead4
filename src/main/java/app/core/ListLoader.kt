/*
 * Fetches plans on the IO dispatcher. A failed call yields null and is ignored, and an unchanged
 * list skips renderProducts.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The plan list load, as AccountBillingPanel launches it. */
internal class ListLoader(
    private val panel: AccountBillingPanel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = panel.ListLoader()
}

private suspend fun AccountBillingPanel.ListLoader() {
    val loaded = withContext(Dispatchers.IO) {
        runCatching { Play.getInstance().listPlans() }.getOrNull()
    }
    if (loaded != null && loaded != products) {
        products = loaded
        renderProducts()
    }
}
