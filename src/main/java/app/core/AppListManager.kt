/*
 * Builds the list of launchable apps for one user and publishes it to the app's home screen.
 * `refresh` cancels any earlier load and starts `loadApps` on the app-wide scope. `loadApps`
 * queries `LauncherApps`, optionally merges leanback-launcher activities and a store entry, then
 * swaps the whole list into `apps`, asks the `HomeFragment` listener to restart its
 * recommendations job and tells the `listeners` that the list changed. The constructor reuses or
 * creates the shared `LauncherDB`. `getStoreApps` separately reads a configured package list,
 * caches it in preferences and falls back to two defaults.
 */
package app.core

import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.net.Uri
import android.os.UserHandle
import android.util.Log
import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.LinkedHashSet
import tss.t.tscore.TSApplication
import tss.t.tscore.db.LauncherDB
import tss.t.tscore.dtos.AppInfoDTO

class AppListManager(private val application: TSApplication, private val user: ViewWrapper) {
    var listener: HomeFragment? = null
    @JvmField var refreshJob: Job? = null
    /**
     * Created on the first `addListener` call; as a `LinkedHashSet` it keeps registration order
     * and ignores a listener added twice.
     */
    var listeners: LinkedHashSet<AppListListener>? = null
        private set
    private val database: LauncherDB
    private val scope: CoroutineScope
    private val launcherAppsProvider: LazyValue2
    /**
     * Replaced wholesale at the end of a successful `loadApps`, never edited in place, so readers
     * see either the old list or the new one.
     */
    var apps: List<AppInfoDTO> = ArrayList()
        private set
    val installedApps: List<AppInfoDTO>
        get() = apps

    companion object {
        @JvmField
        var instance: AppListManager? = null

        /** The instance the application created; raises if it has not made one yet. */
        @JvmStatic
        fun getInstance(): AppListManager = instance ?: throw UninitializedPropertyAccessException("INSTANCE")
        // One provider shared by every instance; its value is cast to `AppInfoDTO` and inserted as
        // the first entry when the store package is missing.
        val storeAppProvider: LazyValue2 = LazyValue2(SwitchSupplier(19))
    }

    init {
        // Reuses the process-wide database if one exists; otherwise builds "AppInfoDB" and stores
        // it in `LauncherDB.instance` so later instances share it.
        database = if (LauncherDB.instance != null) {
            val existing = LauncherDB.instance!!
            existing
        } else {
            val builder = Room.databaseBuilder(AppContext2.getInstance(), LauncherDB::class.java, "AppInfoDB")
            builder.fallbackToDestructiveMigration()
            builder.fallbackToDestructiveMigrationOnDowngrade()
            val db = builder.build()
            LauncherDB.instance = db
            db
        }

        val lp = ProviderHolder.get()
        scope = lp
        // Supplies the `LauncherApps` service that `queryLauncherActivities` casts and queries.
        launcherAppsProvider = LazyValue2(UnlockCallback(12, this))
    }

    internal suspend fun loadApps(includeLeanback: Boolean) {
        val list = ArrayList<AppInfoDTO>()
        synchronized(list) {
            list.clear()
        }

        scope.launch { }

        // A null result means the query threw, not that the user has no apps.
        var launcherApps = queryLauncherActivities()

        // The launcher service may not be ready yet; retry once after a short wait
        if (launcherApps == null) {
            delay(1500)
            launcherApps = queryLauncherActivities()
        }

        // After a second failure it returns early, so `apps` keeps its previous contents and the
        // listener is not told to restart.
        if (launcherApps == null) {
            return
        }

        val list1 = ArrayList<AppInfoDTO>()

        for (launcherApp in launcherApps) {
            val packageName = launcherApp.componentName.packageName

            // The launcher's own package is dropped so it never lists itself.
            val dto = if (packageName == application.packageName) {
                null
            } else {
                val context = application
                val iconUri = try {
                    val applicationInfo = context.packageManager.getApplicationInfo(
                        packageName, 0
                    )

                    val icon = applicationInfo.icon
                    if (icon != 0) {
                        Uri.parse("android.resource://$packageName/$icon")
                    } else {
                        null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }

                // The banner id comes straight from the activity's `ApplicationInfo`, with no
                // extra package lookup.
                val banner = launcherApp.applicationInfo.banner
                val bannerUri = if (banner != 0) {
                    Uri.parse("android.resource://$packageName/$banner")
                } else {
                    null
                }

                AppInfoDTO(
                    launcherApp.label.toString(),
                    launcherApp.componentName.packageName,
                    launcherApp.componentName.className,
                    launcherApp.componentName.flattenToString(),
                    bannerUri,
                    iconUri,
                    0,
                    -1
                )
            }

            dto?.let { list1.add(it) }
        }

        synchronized(list) {
            list.addAll(list1)
        }

        // `refresh` passes false, so this merge runs only for callers that ask for it.
        if (includeLeanback) {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            val resolveInfos = application.packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_ALL
            )

            val dtos = ArrayList<AppInfoDTO>()

            for (resolveInfo in resolveInfos) {
                val leanbackPackage = resolveInfo.activityInfo.applicationInfo.packageName
                val leanbackDto = if (leanbackPackage == application.applicationContext.packageName) {
                    null
                } else {
                    val label = resolveInfo.loadLabel(application.packageManager).toString()
                    val activityInfo = resolveInfo.activityInfo
                    val pName = activityInfo.packageName

                    val bannerUri = if (activityInfo.applicationInfo.banner != 0) {
                        Uri.parse("android.resource://$leanbackPackage/${resolveInfo.activityInfo.applicationInfo.banner}")
                    } else {
                        null
                    }

                    val context = application
                    val leanbackIconUri = try {
                        val applicationInfo = context.packageManager.getApplicationInfo(
                            leanbackPackage!!, 0
                        )

                        val leanbackIcon = applicationInfo.icon
                        if (leanbackIcon != 0) {
                            Uri.parse("android.resource://$leanbackPackage/$leanbackIcon")
                        } else {
                            null
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }

                    // Leanback entries carry empty class and component strings, so only the
                    // package name identifies them.
                    AppInfoDTO(label, pName, "", "", bannerUri, leanbackIconUri, 0, -1)
                }

                leanbackDto?.let { dtos.add(it) }
            }

            // An entry is skipped when its package is already listed. Because accepted entries
            // join `list` at once, a package with two leanback activities contributes only its
            // first, while a package with a launcher entry contributes none.
            for (leanbackApp in dtos) {
                if (leanbackApp.packageName != application.packageName) {
                    if (list.isEmpty()) {
                        synchronized(list) {
                            list.add(leanbackApp)
                        }
                    } else {
                        var alreadyListed = false
                        for (appInfo in list) {
                            if (appInfo.packageName == leanbackApp.packageName) {
                                alreadyListed = true
                                break
                            }
                        }
                        if (!alreadyListed) {
                            synchronized(list) {
                                list.add(leanbackApp)
                            }
                        }
                    }
                }
            }
        }

        // Only when `hasRindoStore` is set is the "tss.t.tsstore" entry checked for and supplied.
        if (AppContext2.getInstance().hasRindoStore) {
            var hasStoreApp = false

            if (list.isNotEmpty()) {
                for (storeCandidate in list) {
                    if (storeCandidate.packageName == "tss.t.tsstore") {
                        hasStoreApp = true
                        break
                    }
                }
            }

            if (!hasStoreApp) {
                // Index 0 puts the store entry ahead of every other app.
                list.add(0, storeAppProvider.get() as AppInfoDTO)
            }
        }

        withContext(Dispatchers.IO) { }

        synchronized(apps) {
            apps = list
        }

        // The listener is notified only after `apps` holds the new list, and so, on the main
        // thread, are the registered listeners (the home takes removed apps out of its rows).
        listener?.restartRecommendationsJob()
        scope.launch(Dispatchers.Main) { listeners?.let { synchronized(it) { it.toList() } }?.forEach { it.onAppListChanged() } }
    }

    /**
     * Registration is order-preserving, and re-adding the same listener changes nothing.
     */
    fun addListener(appListListener: AppListListener) {
        if (listeners == null) {
            listeners = LinkedHashSet()
        }

        val listeners = this.listeners!!
        synchronized(listeners) {
            val set = this.listeners!!
            set.add(appListListener)
        }
    }

    /**
     * A null package name asks `getActivityList` for every package's launcher activities for the
     * given user; any `RuntimeException` is logged and turned into null for the retry in
     * `loadApps`.
     */
    private fun queryLauncherActivities(): List<LauncherActivityInfo>? {
        return try {
            (launcherAppsProvider.get() as LauncherApps).getActivityList(null, user.target as UserHandle)
        } catch (e: RuntimeException) {
            Log.w("LauncherServices", "getActivityList failed: $e")
            null
        }
    }

    /**
     * Uses the configured "store_apps" JSON list when the store config is available and the string
     * is non-empty; a missing, unparsable or empty list falls back to the two default packages.
     */
    suspend fun getStoreApps(): List<String> {
        val configReady = ConfigOwner.getInstance().enabled
        if (configReady == true) {
            val s = ConfigOwner.getInstance().getString("store_apps")

            if (s.length > 0) {
                // The raw config string is copied into preferences before parsing, so it is saved
                // even if parsing then fails.
                val sharedPreferences = DeviceIdentifier.getInstance().getPreferences()
                val edit = sharedPreferences.edit()
                edit.putString("store_apps", ConfigOwner.getInstance().getString("store_apps"))
                edit.apply()

                // A parse failure becomes null instead of an exception, which leads to the default
                // list.
                val storeApps = runCatching<List<String>> {
                    val jsonMapper = com.google.gson.Gson()
                    val type: Type = StringListType().type
                    jsonMapper.fromJson<List<String>>(s, type)
                }.getOrNull()

                if (storeApps != null && storeApps.isNotEmpty()) {
                    return storeApps
                }
            }
        }

        return listOf("com.android.vending", "zeasn.open.technical.tv.store")
    }

    fun refresh() {
        // Cancelling first means a new load replaces a pending one; a load waiting in its 1.5 s
        // retry delay stops there without publishing.
        refreshJob?.cancel(null)

        ProviderHolder.get().launch {
            this@AppListManager.loadApps(false)
        }.also { refreshJob = it }.let { job -> job.invokeOnCompletion { if (refreshJob === job) refreshJob = null } }
    }
}
