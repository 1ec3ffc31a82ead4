/*
 * Loads the parental app list on the IO dispatcher and, only if the matching section is still
 * open, adds one row per app. Each row shows a selected marker when the app is in the level's
 * package set and hands clicks to DispatchTask4 with the profile, callback, activity, level and
 * app.
 */
package app.core

import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.tv.R

/**
 * Задача загрузки приложений для экрана родительского контроля.
 *
 * Если открыт раздел "apps:" + [query], добавляет строку для каждого приложения
 * через [PersonalizeActivity.weatherFetching]; приложения из набора уровня [level]
 * помечаются как выбранные. Нажатие обрабатывает [DispatchTask4].
 *
 * @property query Суффикс раздела для проверки актуальности.
 * @property profile Настройки родительского контроля.
 * @property level Уровень ("blocked", "restricted" или другой).
 * @property callback Callback для обновления UI.
 */
internal class ParentalFilterLoader(
    private val activity: PersonalizeActivity,
    private val query: String,
    private val profile: ParentalStore,
    private val level: String,
    private val callback: ParentalControls,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val apps = Coroutines.withContext(
            IoDispatcher.instance,
            ParentalAppsTask(activity, null)
        ) as List<AppInfo3>
        // Checked after the load, so a section change during the wait discards the list, e.g.
        // query "kids" needs activeSection "apps:kids".
        val canCompute = activity.activeSection == "apps:".plus(query)
        if (canCompute) {
            for (app in apps) {
                // Read again for each app rather than once, so each row uses the state current
                // when that row is built.
                val state = profile.getConfig()
                // Any level other than "blocked" or "restricted" uses the kids set.
                val selected = when (level) {
                    "blocked" -> state.blockedApps
                    "restricted" -> state.restrictedApps
                    else -> state.kidsApps
                }
                // Unselected apps get a null meta, so they show no marker.
                val meta = if (selected.contains(app.packageName)) activity.localize(R.string.personalize_selected) else null
                activity.weatherFetching(
                    app.label, app.packageName, meta,
                    onClick = DispatchTask4(
                        profile, callback, activity, level, app
                    )
                )
            }
        }
    }
}
