/*
 * Publishes the stored wallpaper first, then decides whether to switch to the galaxy default,
 * fetch a new daily wallpaper, or keep the stored one. Every decision reads the stored JSON again
 * along with two boolean settings.
 */
package app.core

import android.content.SharedPreferences
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import tss.t.tscore.TSApplication

/** The view model's wallpaper start, as MainViewModel launches it. */
internal class WallpaperLoadCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadWallpaper()
}

/**
 * Publishes the stored wallpaper, then either applies the default wallpaper or,
 * when the daily Bing wallpaper is enabled and not fetched yet today, fetches,
 * persists and applies it.
 */
internal suspend fun MainViewModel.loadWallpaper() {
    // First, publish the stored wallpaper so it shows right away.
    val cachedJson = repository.preferences.getString("key:wall_paper", null)
    // Empty or unparseable JSON publishes nothing, and the code continues with the later checks.
    if (cachedJson != null && cachedJson.length != 0) {
        val cached = try {
            WallpaperPrefs.gson.fromJson(cachedJson, ActionBinding::class.java)
        } catch (e: Throwable) {
            null
        }
        if (cached != null) {
            (eventFlow.value as ThemeStoreRepository).update { WallpaperLoaded(cached) }
        }
    }

    val app = TSApplication.instance
    // The JSON is parsed again. A failed parse yields null, which the next check treats as a
    // default wallpaper.
    val cached = if (cachedJson != null) {
        try {
            WallpaperPrefs.gson.fromJson(cachedJson, ActionBinding::class.java)
        } catch (e: Throwable) {
            null
        }
    } else {
        null
    }
    val userChosenWallpaper = HomeSettings.getBooleanSetting(app, "wallpaper_user_chosen")
    val bingDaily = HomeSettings.getBooleanSetting(app, "wallpaper_bing_daily")
    // A null wallpaper counts as default, so a missing or broken stored wallpaper can be replaced
    // by the galaxy one.
    val isDefaultOrBing = cached?.let {
        it.author == "Microsoft Bing" ||
            it.uri().endsWith("/drawable/default_wall_paper", false)
    } ?: true
    // The galaxy wallpaper is applied only when neither setting is on, the stored one is default
    // or from Bing, and it is not already the galaxy URI.
    if (!bingDaily && !userChosenWallpaper && isDefaultOrBing &&
        cached?.uri() != "ts://wallpaper/galaxy"
    ) {
        handleEvent(AppModule.getGalaxyWallpaper())
        return
    }

    // Fetch only when the daily wallpaper is enabled and was not fetched today.
    if (bingDaily && SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) !=
        repository.preferences.getString("KEY_LAST_WALLPAPER_DATE", "")
    ) {
        val wallpaper = AppModule.getBingWallpaper()

        if (wallpaper != null) {
            // The date is saved only after a successful fetch. A failed fetch is therefore retried
            // on the next call the same day.
            val editor: SharedPreferences.Editor = repository.preferences.edit()
            editor.putString(
                "KEY_LAST_WALLPAPER_DATE",
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            )
            editor.apply()
            HomeSettings.saveBoolean(app, "wallpaper_user_chosen", false)
            handleEvent(wallpaper)
            return
        }
        Log.w("HomeRowViewModel", "Failed to fetch Bing wallpaper, falling back to cached/default")
    }

    // The method reaches this point with no usable stored wallpaper only when one of the settings is on
    // and no fetched wallpaper was applied. A stored wallpaper that parsed is left as already published.
    if (cached == null) {
        // No stored wallpaper → use the default one
        handleEvent(AppModule.getGalaxyWallpaper())
    }
}
