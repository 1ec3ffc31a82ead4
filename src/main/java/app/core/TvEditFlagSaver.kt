/*
 * Queues two DAO tasks on the item database, the second carrying the pending items, then sets the
 * edit_tv preference flag.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import app.core.Hq0

suspend fun tvEditFlagSaver(repository: DefaultAppRepository, pendingItems: ArrayList<Any?>, scope: CoroutineScope) {
    val store = repository.db.itemDao()
    val items = pendingItems
    Hq0.O0(store.db, DaoTask(store, 1))
    Hq0.O0(store.db, DaoListTask(2, store, items))
    val prefs = repository.getPrefs()
    prefs.edit().apply { putBoolean("key:edit_tv", true); apply() }
}
