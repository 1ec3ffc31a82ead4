/*
 * Reads the default home-apps JSON asset and registers it as the remote-config default under one
 * key. It then builds fetch settings with a 600-second minimum fetch interval, queues them on the
 * config executor and requests a refresh.
 */
package app.core

import android.util.Log
import java.util.Collections
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import tss.t.tscore.TSApplication

internal suspend fun TSApplication.initRemoteConfig() {
    val config = ConfigOwner.instance()
    val key = getDefaultHomeAppsConfigKey()
    val defaultValue = assets.open("default_home_apps.json")
        .bufferedReader(Charsets.UTF_8)
        .use { it.readText() }
    val defaults = Collections.singletonMap(key, defaultValue) as Map<String, *>

    val processedMap = HashMap<String, String>()
    // Every default becomes a string: byte arrays are decoded with String(v), anything else goes
    // through toString().
    for ((k, v) in defaults) {
        if (v is ByteArray) processedMap[k] = String(v)
        else processedMap[k] = v.toString()
    }

    try {
        val builder = DefaultsContainer.newBuilder()
        builder.configs = JSONObject(processedMap)
        config.setDefaults(processedMap)
    } catch (e: JSONException) {
        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        AssistantUtils.completedTask(null)
    }

    val settingsBuilder = FetchSettings(2)
    if (600L < 0L) {
        throw IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. " + 600L + " is an invalid argument"
        )
    }
    settingsBuilder.minimumFetchIntervalSeconds = 600L
    val settings = FetchSettings()
    settings.timeoutSeconds = settingsBuilder.timeoutSeconds
    settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds
    // The settings are handed to the config executor before the config is refreshed.
    AssistantUtils.submitTask(config.executor, TaskCallable(3, config, settings))
    config.refresh()
}
