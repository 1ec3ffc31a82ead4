/*
 * Fetches plans on the IO dispatcher. A failed call yields null and is ignored, and an unchanged
 * list skips renderProducts.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AccountBillingPanel.ListLoader() {
    val loaded = withContext(Dispatchers.IO) {
        runCatching { Play.getInstance().listPlans() }.getOrNull()
    }
    if (loaded != null && loaded != products) {
        products = loaded
        renderProducts()
    }
}
