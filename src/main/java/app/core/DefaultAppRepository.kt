/*
 * Keeps the launcher's default app lists for three folder types (0, 1 and 2, per the KDoc below),
 * stored in a Room database, with edit flags and config versions held in shared preferences.
 * Construction opens or reuses the database and launches a startup coroutine on the main thread.
 * getDefaultApps is the central path: it reads saved rows, decides from the edit flag and the
 * config version whether to keep them or replace them with the configured apps, and swaps in
 * installed-app details from AppListManager. setEditedFlag and removeDefaultApp set the preference
 * flags that later calls read.
 */
package app.core

import android.content.SharedPreferences
import java.lang.ref.WeakReference
import androidx.room.Room
import app.core.DefaultApps.ConfigDefaultAppInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tscore.TSApplication
import tss.t.tscore.db.LauncherDB
import tss.t.tscore.dtos.AppInfoDTO

/**
 * Implements Lifecycle, but onStart and onStop do nothing, so the only start-up work happens in
 * the init block.
 */
class DefaultAppRepository(@JvmField val app: TSApplication) : Lifecycle {
    private val appCache: AppListManager = AppListManager.getInstance()
    /**
     * Reuses LauncherDB.instance when set; otherwise builds the "AppInfoDB" Room database and
     * stores it back, so later repositories share one connection. With
     * fallbackToDestructiveMigration, Room drops and recreates tables when a migration is missing,
     * losing saved rows.
     */
    val db: LauncherDB = LauncherDB.instance
        ?: Room.databaseBuilder(AppContextHolder.get(), LauncherDB::class.java, "AppInfoDB")
            .fallbackToDestructiveMigration()
            .build()
            .also { LauncherDB.instance = it }
    @JvmField val settings: ConfigOwner = ConfigOwner.getInstance()

    /** The default home apps last held, weakly; HomeAppsLoader reads it before loading. */
    @JvmField val defaultAppsRef: WeakReference<DefaultApps?> = WeakReference(null)

    private val prefsProvider: Lazy<SharedPreferences>
    private val dispatcherHolder: Lazy<CoroutineDispatcher>

    init {
        // A SupervisorJob scope on Dispatchers.Main is used here, so a failure in one child does
        // not cancel others. The launch below runs StartupSequence with this repository once the
        // main dispatcher schedules it, after prefsProvider is assigned.
        val localProvider = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        // Mode 0 is a private file named after the package plus "_preferences". The lazy wrapper
        // opens it on first getPrefs call, not during construction.
        this.prefsProvider = lazy { app.getSharedPreferences(app.packageName + "_preferences", 0) }
        this.dispatcherHolder = lazy { Dispatchers.IO }

        // Start the startup sequence
        localProvider.value.launch { startupSequence(this@DefaultAppRepository) }
    }

    /**
     * Replaced with the favorites list from getFavAppDao each time removeDefaultApp runs.
     */
    var defaultApps: List<*> = emptyList<Any?>()

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Runs the HomeAppsLoader block on the IO dispatcher with this repository and returns the
     * DefaultApps it loads (null when none could be read) to the caller.
     */
    suspend fun loadInstalledApps(): DefaultApps? {
        return Coroutines.withContext(
            Dispatchers.IO,
            HomeAppsLoader(this, null)
        ) as DefaultApps?
    }

    /**
     * Like loadInstalledApps, this suspends until FavoritesSyncJob finishes on the IO dispatcher.
     */
    suspend fun refreshApps() {
        withContext(Dispatchers.IO, FavoritesSyncJob(this, null))
    }

    /**
     * Returns whatever ItemListLoader produces; the return type is inferred from that block.
     */
    suspend fun reloadFavorites() = withContext(Dispatchers.IO) { loadItemList() }

    /**
     * The database flag is updated first and the preference second. getDefaultApps reads only the
     * preference ("key:edit_smart" or "key:edit_tv") to decide whether saved rows override config.
     */
    suspend fun setEditedFlag(packageName: String, layout: Int) {
        this.db.getAppInfoDao().updateEditFlag(packageName, layout)
        // Layouts other than 0 and 1 change only the database row and set no preference.
        when (layout) {
            0 -> {
                val prefs = this.getPrefs().edit()
                prefs.putBoolean("key:edit_smart", true)
                prefs.apply()
            }
            1 -> {
                val prefs = this.getPrefs().edit()
                prefs.putBoolean("key:edit_tv", true)
                prefs.apply()
            }
            else -> {}
        }
    }

    /**
     * Removes a default app from the favorites folder
     * and reloads the cached favorites from the database.
     */
    suspend fun removeDefaultApp(packageName: String) {
        // Deletes from the default-app table, which getDefaultApps reads for type 2, then
        // refreshes defaultApps from the favorites DAO.
        this.db.getDefaultAppDao().deleteByPackage(packageName)
        this.defaultApps = this.db.getFavAppDao().loadFavorites()
        val editor = getPrefs().edit()
        // apply() writes asynchronously, so the flag may not yet be on disk when this method
        // returns.
        editor.putBoolean("key:edit_fav", true)
        editor.apply()
    }

    fun getPrefs(): SharedPreferences {
        return this.prefsProvider.value
    }

    /**
     * Gets the default apps of a folder type from the database and the configured apps.
     *
     * For types 0 and 1 with saved rows, the edit flag and the stored config version decide
     * whether the saved rows are merged with the configured apps or replaced by them.
     * When no rows are saved, the configured apps are written as the initial rows.
     *
     * @param configApps List of apps from configuration
     * @param type Folder type (0=Smart Menu, 1=TV, 2=Favorites)
     * @param remote Remote configuration with versions
     * @return List of default apps for the specified type, sorted by order
     */
    suspend fun getDefaultApps(configApps: List<ConfigDefaultAppInfo>, type: Int, remote: DefaultApps?): List<Any?> {
        // Saved apps with full info for this type
        val savedApps: List<AppInfoDTO> = if (type == 2) {
            // Type 2 has no full-info rows, so its result is built only from config items and
            // installed apps.
            emptyList()
        } else {
            db.getFavAppDao().getAppsByDefaultType(type)
        }

        // Saved rows for this type
        val dbApps: List<AppInfoRequest> = if (type == 2) {
            // Favorites: read from defaultApps table
            db.getDefaultAppDao().loadFavorites().map { AppInfoRequest(it.order, type, it.packageName) }
        } else {
            // Smart Menu and TV: read from DefaultAppInfo table
            db.getAppInfoDao().getListDefaultOrder(type)
        }

        // Starts from the saved full-info apps. Every later loop checks this list first, so each
        // package name appears at most once.
        val finalApps = ArrayList<Any?>(savedApps)

        // Type 2 with saved rows goes to the branch that merges saved rows; any type with no saved
        // rows goes to first-time setup.
        if ((type == 0 || type == 1) && !dbApps.isEmpty()) {
            val isEdited = when (type) {
                0 -> getPrefs().getBoolean("key:edit_smart", false)
                1 -> getPrefs().getBoolean("key:edit_tv", false)
                else -> false
            }
            val storedVersion = when (type) {
                0 -> getPrefs().getInt("key:smart_version", 0)
                1 -> getPrefs().getInt("key:tv_version", 0)
                else -> 0
            }
            // A missing remote config counts as version 0, so it never looks newer than a stored
            // version.
            val configVersion = if (remote == null) {
                0
            } else {
                when (type) {
                    0 -> remote.smartAppsVersion
                    1 -> remote.tvAppsVersion
                    else -> 0
                }
            }

            // Example: edited, stored 3, remote 3 keeps the saved order without writing prefs;
            // remote 4 takes the else branch, which stores 4 first.
            if (isEdited && configVersion <= storedVersion) {
                for (dbApp in dbApps) {
                    // Skips a row whose package is already in the result as full info or as a
                    // config item.
                    val isAlreadyUsed = finalApps.any { existing ->
                        (existing is AppInfoDTO && existing.packageName == dbApp.packageName) ||
                            (existing is ConfigDefaultAppInfo && existing.packageName == dbApp.packageName)
                    }
                    if (isAlreadyUsed) continue

                    // A saved row whose package is no longer in configApps is left out of the
                    // result but not deleted from the database.
                    val matchedConfig = configApps.firstOrNull { config ->
                        config.packageName == dbApp.packageName
                    }

                    if (matchedConfig != null) {
                        finalApps.add(ConfigDefaultAppInfo.withOrder(matchedConfig, dbApp.order))
                    }
                }
            } else {
                // Records the current config version, so the same version on the next call is not
                // seen as newer.
                val prefsEditor = getPrefs().edit()
                when (type) {
                    // Stores the remote version, or 0 when remote is null, since configVersion is
                    // already 0 then.
                    0 -> prefsEditor.putInt("key:smart_version", if (remote == null) configVersion else remote.smartAppsVersion)
                    1 -> prefsEditor.putInt("key:tv_version", if (remote == null) configVersion else remote.tvAppsVersion)
                }
                prefsEditor.apply()

                // Even with a newer config, a user edit keeps the saved rows' order, limited to
                // packages still configured.
                if (isEdited) {
                    // User edit priority: keep saved rows that still exist in config.
                    for (dbApp in dbApps) {
                        val isAlreadyUsed = finalApps.any { existing ->
                            (existing is AppInfoDTO && existing.packageName == dbApp.packageName) ||
                                (existing is ConfigDefaultAppInfo && existing.packageName == dbApp.packageName)
                        }
                        if (isAlreadyUsed) continue

                        val matchedConfig = configApps.firstOrNull { config ->
                            config.packageName == dbApp.packageName
                        }

                        if (matchedConfig != null) {
                            finalApps.add(ConfigDefaultAppInfo.withOrder(matchedConfig, dbApp.order))
                        }
                    }
                } else {
                    // No user edit: config apps replace the saved rows.
                    val configRequests = configApps.map {
                        AppInfoRequest(it.order, type, it.packageName)
                    }
                    // Delete must come before insert so the table holds exactly the configured
                    // rows for this type.
                    db.getAppInfoDao().deleteDefaultOrder(type)
                    db.getAppInfoDao().insertAll(configRequests)

                    // Example: config [A, B], A installed: the result gains A's installed info and
                    // B's config item.
                    for (config in configApps) {
                        if (savedApps.any { it.packageName == config.packageName }) continue

                        // Prefer full app info when installed.
                        val appDto = appCache.apps.firstOrNull { it.packageName == config.packageName }
                        if (appDto != null) {
                            finalApps.add(appDto)
                        } else {
                            finalApps.add(config)
                        }
                    }
                }
            }
        } else if (!dbApps.isEmpty()) {
            // Favorites with saved rows: the same merge as the edited case, with each row's order
            // taken from the default-app table.
            for (dbApp in dbApps) {
                val isAlreadyUsed = finalApps.any { existing ->
                    (existing is AppInfoDTO && existing.packageName == dbApp.packageName) ||
                        (existing is ConfigDefaultAppInfo && existing.packageName == dbApp.packageName)
                }
                if (isAlreadyUsed) continue

                val matchedConfig = configApps.firstOrNull { config ->
                    config.packageName == dbApp.packageName
                }

                if (matchedConfig != null) {
                    finalApps.add(ConfigDefaultAppInfo.withOrder(matchedConfig, dbApp.order))
                }
            }
        } else if (!(type == 2 && getPrefs().getBoolean("key:edit_fav", false))) {
            // First-time setup: no saved apps in database

            // Convert config apps to AppInfoRequest for database storage
            val defaultApps = configApps.map {
                // The config's own order becomes the stored order for the first rows.
                AppInfoRequest(it.order, type, it.packageName)
            }

            // Write to database based on type
            if (type == 2) {
                // Favorites go to defaultApps table (with just packageName and order)
                val defaultAppEntities = defaultApps.map {
                    // The default-app table stores only package name and order, so the type field
                    // is dropped here.
                    DefaultAppRow(it.packageName, it.order)
                }
                // Runs only when no rows exist for this type, so these inserts seed the table
                // once.
                db.getDefaultAppDao().insertAll(ArrayList<Any>(defaultAppEntities))
            } else {
                // Smart Menu and TV go to DefaultAppInfo table
                db.getAppInfoDao().insertAll(defaultApps)
            }

            // Add full app information for config apps
            for (config in configApps) {
                // Skip apps already saved with full info
                if (savedApps.any { it.packageName == config.packageName }) continue

                // Prefer full app info when installed.
                val appDto = appCache.apps.firstOrNull { it.packageName == config.packageName }
                if (appDto != null) {
                    finalApps.add(appDto)
                } else {
                    // Fallback to the config item when the app is not installed.
                    finalApps.add(config)
                }
            }
        }

        // Replace config items by installed app info with the same order, then sort
        return finalApps
            .map { content ->
                if (content is ConfigDefaultAppInfo) {
                    // The order comes from the saved row or the config, so an installed app keeps
                    // its position.
                    val order = content.order
                    val appDto = AppListManager.getInstance().apps
                        .firstOrNull { it.packageName == content.packageName }
                    // Example: a config item for an installed package with order 5 becomes that
                    // app's AppInfoDTO with order 5. The mixed list is then sorted by
                    // ComparatorFactory(30), by order.
                    if (appDto != null) AppInfoDTO.withOrder(appDto, order) else content
                } else content
            }
            .sortedWith(ComparatorFactory(30))
    }

    companion object {
        @JvmField
        var instance: DefaultAppRepository? = null

        /** The shared repository, made from the application on first use. */
        @JvmStatic
        fun getInstance(): DefaultAppRepository =
            instance ?: DefaultAppRepository(AppContext2.getInstance()).also { instance = it }

        /**
         * Appends a default app with highest order + 1 for the given folder type.
         */
        @JvmStatic
        suspend fun appendDefaultApp(repo: DefaultAppRepository, packageName: String, type: Int) {
            // Example: a highest saved order of 4 for this type gives the new row order 5, which
            // places it last when getDefaultApps sorts by order.
            val maxOrder = repo.db.getAppInfoDao().getMaxOrderByType(type)
            repo.db.getAppInfoDao().insertDefaultApp(AppInfoRequest(maxOrder + 1, type, packageName))
        }
    }

}
