/*
 * Replaces the TV layout's saved app order with the pending items through the app info DAO, then
 * sets the edit_tv preference flag.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

suspend fun tvEditFlagSaver(repository: DefaultAppRepository, pendingItems: ArrayList<Any?>, scope: CoroutineScope) {
    val store = repository.db.getAppInfoDao()
    val items = pendingItems
    // the TV layout's (type 1) saved order is replaced by the pending items
    store.deleteDefaultOrder(1)
    @Suppress("UNCHECKED_CAST")
    store.insertAll(items as List<AppInfoRequest>)
    val prefs = repository.getPrefs()
    prefs.edit().apply { putBoolean("key:edit_tv", true); apply() }
}
