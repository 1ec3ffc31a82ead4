/*
 * Builds a StudioSnapshot in one pass: it lists launchable apps, tags each with AppCategory
 * values, derives the dock and recent rows, probes the network and copies the settings. Categories
 * come from the system app category, the game flag and keyword matches on the lowercased package
 * and label, so one app can hold several. The items feed a map keyed by package name, which both
 * the dock and the recent row use to turn packages back into AppItems. Failures while listing apps
 * or checking the network fall back to defaults instead of throwing.
 */
package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.HashMap
import java.util.Locale

/**
 * Задача загрузки и категоризации данных для Studio.
 *
 * Выполняет:
 * - Загрузку списка приложений
 * - Расчёт категорий для каждого приложения
 * - Расчёт дока
 * - Проверку доступа к сети
 * - Загрузку настроек
 *
 * @property context Контекст приложения.
 */
internal class AppCategoryLoader(
    private val context: Context,
) {
    /**
     * Выполняет загрузку данных и возвращает [StudioSnapshot].
     *
     * Если состояние сети определить не удалось, сеть считается доступной.
     *
     * @return Снимок с категориями, доком, недавними приложениями и состоянием сети.
     */
    suspend operator fun invoke(): StudioSnapshot {
        val appContext = context.applicationContext
        val pm = appContext.packageManager
        // If listing fails the list is empty, so appMap has no entries and the category and recent
        // lists come out empty.
        val apps = runCatching { AppHelper.getLaunchableApps(appContext) as List<AppInfo3> }
            .getOrDefault(emptyList())
        val items = apps.map { app ->
            AppItem(
                info = app, categories =
                    run {
                        // Locale.ROOT keeps keyword matching independent of the device locale.
                        val pkg = app.packageName.lowercase(Locale.ROOT)
                        val label = app.label.lowercase(Locale.ROOT)

                        // A set, so an app matching several rules gets each category once, in the
                        // order of the checks below.
                        buildSet {
                            val packageManager = pm
                            // Takes the unchanged package name; only the keyword checks use the
                            // lowercased pkg.
                            val preBuiltAppCategory = AppHelper.getAppCategory(packageManager, app.packageName)
                            val isGame: Boolean = app.isGame

                            // =========================
                            // KIDS (ВЫСШИЙ ПРИОРИТЕТ)
                            // =========================
                            val isKid = AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.KIDS_KEYWORDS)
                            // A KIDS app is kept out of VIDEO below but can still gain other tags,
                            // e.g. a kids game is both KIDS and GAMES.
                            if (isKid) add(AppCategory.KIDS)

                            // =========================
                            // GAMES
                            // =========================
                            if (isGame ||
                                preBuiltAppCategory == ApplicationInfo.CATEGORY_GAME ||
                                AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.GAME_KEYWORDS)
                            ) {
                                add(AppCategory.GAMES)
                            }

                            // =========================
                            // MUSIC
                            // =========================
                            if (preBuiltAppCategory == ApplicationInfo.CATEGORY_AUDIO ||
                                AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.MUSIC_KEYWORDS)
                            ) {
                                add(AppCategory.MUSIC)
                            }

                            // =========================
                            // SPORTS
                            // =========================
                            if (AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.SPORTS_KEYWORDS)) {
                                add(AppCategory.SPORTS)
                            }

                            // =========================
                            // TV
                            // =========================
                            if (pkg in AppCategoryKeywords.TV_PACKAGES ||
                                AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.TV_KEYWORDS)
                            ) {
                                // Reached by an exact entry in TV_PACKAGES, compared against the
                                // lowercased package, or by a keyword hit.
                                add(AppCategory.TV)
                            }

                            // =========================
                            // VIDEO (НЕ ПУТАТЬ С KIDS)
                            // =========================
                            if (!isKid) {
                                val shouldAddVideo =
                                    preBuiltAppCategory == ApplicationInfo.CATEGORY_VIDEO ||
                                            AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.VIDEO_KEYWORDS)

                                if (shouldAddVideo) {
                                    add(AppCategory.VIDEO)
                                }
                            }

                            // =========================
                            // PHOTOS
                            // =========================
                            if (preBuiltAppCategory == ApplicationInfo.CATEGORY_IMAGE ||
                                AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.PHOTO_KEYWORDS)
                            ) {
                                add(AppCategory.PHOTOS)
                            }

                            // =========================
                            // FILES
                            // =========================
                            if (AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.FILE_KEYWORDS)) {
                                add(AppCategory.FILES)
                            }

                            // =========================
                            // UTILITIES
                            // =========================
                            if (preBuiltAppCategory == ApplicationInfo.CATEGORY_PRODUCTIVITY ||
                                preBuiltAppCategory == ApplicationInfo.CATEGORY_ACCESSIBILITY ||
                                preBuiltAppCategory == ApplicationInfo.CATEGORY_MAPS ||
                                preBuiltAppCategory == ApplicationInfo.CATEGORY_NEWS ||
                                preBuiltAppCategory == ApplicationInfo.CATEGORY_SOCIAL ||
                                AppCategoryKeywords.matchesAnyKeyword(pkg, label, AppCategoryKeywords.SETTINGS_KEYWORDS)
                            ) {
                                // Productivity, accessibility, maps, news and social system
                                // categories all fold into UTILITIES, along with settings
                                // keywords.
                                add(AppCategory.UTILITIES)
                            }
                        }
                    }
            )
        }
        // With duplicate package names the last item wins.
        val appMap = items.associateBy { it.info.packageName }

        // Packages missing from appMap are dropped, so only launchable apps keep the recent order.
        val orderedApps = (AppHelper.orderByRecent(appContext, apps) as List<AppInfo3>)
            .mapNotNull { appMap[it.packageName] }

        val dockOrder = ChannelHelper.orderDockItems(
            orderedApps,
            { item: Any? -> (item as AppItem).info.packageName },
            ChannelHelper.getDockMode(appContext),
            ChannelHelper.getAutoDockCount(appContext),
            ChannelHelper.getFixedApps(appContext),
        )

        // Ordered apps not already chosen follow the dock entries, e.g. if dockOrder holds 3 of 20
        // ordered apps, dock gets 3 + 17 = 20 entries and the take below keeps the first max(3, 8)
        // = 8.
        val dock = dockOrder + orderedApps.filter {
            it !in dockOrder
        }

        // Док содержит не меньше 8 элементов, если приложений хватает
        val dockPinned = dock
            .take(maxOf(dockOrder.size, 8))

        val recentRaw = AppHelper.getRecentApps(appContext) as List<String>
        val recentItems = recentRaw.mapNotNull { appMap[it] }
        // Any exception falls back to true, while null capabilities, such as with no active
        // network, give false.
        val networkWorks = runCatching {
            val cm = appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }.getOrDefault(true)

        // Settings are copied into a new HashMap, so the snapshot holds its own map; mode 0 is
        // MODE_PRIVATE.
        return StudioSnapshot(
            items,
            dockPinned,
            recentItems,
            networkWorks,
            AppUtils.getStudioLists(appContext),
            HashMap(
                appContext.applicationContext.getSharedPreferences("ts_studio_settings", 0).all
            ),
            0,
        )
    }
}
