/*
 * Appends a package to the default apps table with the next order, then reloads the favorites list
 * into the repository and sets the key:edit_fav preference.
 */
package app.core

import tss.t.tscore.db.LauncherDB_Impl
import tss.t.tscore.dtos.AppInfoDTO

internal class AddFavoriteLambda(
    private val repository: DefaultAppRepository,
    private val packageName: String,
) {
    suspend operator fun invoke() {
        val repo = repository
        val db = repo.db
        val defaultAppDao = db.getDefaultAppDao()
        val collection = repo.defaultApps
        val maxOrder = CollectionUtils.lastOrNull(collection)
        // The next order is the last entry's order plus one, so 5 gives 6. With no readable order
        // it falls back to the list size, and an empty list starts at 3.
        val nextOrder = if (maxOrder != null) {
            val orderValue = (maxOrder as? AppInfoDTO)?.order ?: (maxOrder as? DefaultApps.ConfigDefaultAppInfo)?.order ?: (maxOrder as? DefaultAppRow)?.order ?: (collection.size - 1)
            orderValue + 1
        } else 3
        val newEntry = DefaultAppRow(this.packageName, nextOrder)
        val databaseObj = defaultAppDao.parent as LauncherDB_Impl
        databaseObj.assertNotSuspendingTransaction()
        databaseObj.beginTransaction()
        // The insert is committed only if it returns; endTransaction in finally rolls it back on
        // failure.
        try {
            (defaultAppDao.values as DaoInsertAdapter).insert(newEntry)
            databaseObj.setTransactionSuccessful()
        } finally {
            databaseObj.endTransaction()
        }
        val favDao = db.getFavAppDao()
        val freshList = favDao.loadFavorites()
        repo.defaultApps = freshList
        val pref = repo.getPrefs().edit()
        pref.putBoolean("key:edit_fav", true)
        pref.apply()
    }
}
