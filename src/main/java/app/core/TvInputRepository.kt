/*
 * The TV inputs of the device as the home screen's channels row shows them when it can't read the
 * TV listings: the app behind each input, once each, in the order the inputs are listed, as a tile
 * that launches it. Inputs whose app has no launch activity are left out.
 */
package app.core

import android.content.Context
import android.media.tv.TvInputManager
import android.net.Uri
import tss.t.tscore.dtos.AppInfoDTO

class TvInputRepository(private val context: Context) {

    fun loadInputs(): List<AppInfoDTO> {
        val manager = context.getSystemService(TvInputManager::class.java) ?: return emptyList()
        val packages = runCatching { manager.tvInputList.mapNotNull { it.serviceInfo?.packageName } }
            .getOrDefault(emptyList())
            .distinct()
        return packages.mapNotNull { packageName -> runCatching { appOf(packageName) }.getOrNull() }
    }

    private fun appOf(packageName: String): AppInfoDTO? {
        val pm = context.packageManager
        val component = (pm.getLeanbackLaunchIntentForPackage(packageName) ?: pm.getLaunchIntentForPackage(packageName))
            ?.component ?: return null
        val info = pm.getApplicationInfo(packageName, 0)
        val banner = if (info.banner != 0) Uri.parse("android.resource://$packageName/${info.banner}") else null
        val icon = if (info.icon != 0) Uri.parse("android.resource://$packageName/${info.icon}") else null
        return AppInfoDTO(pm.getApplicationLabel(info).toString(), packageName, component.className, component.flattenToString(), banner, icon, 0, -1)
    }

    companion object {
        @JvmStatic
        var instance: TvInputRepository? = null
    }
}
