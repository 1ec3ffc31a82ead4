/*
 * Applies the favorites change that the all-apps screen was opened for, then returns the chosen
 * package and request code to the caller and closes the screen. The request code picks add, remove
 * or smart-edit marking. Any other code skips the repository but still returns RESULT_OK.
 */
package app.core

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tscore.TSApplication
import tss.t.tslauncher.ui.all_apps.AllAppsActivity

internal suspend fun returnAppResult(activity: AllAppsActivity, packageName: String) {
    when (activity.requestCode) {
        100001 -> {
            // The repository is created from the application on first use and stored in instance,
            // so later calls reuse it.
            val repository = DefaultAppRepository.instance
                ?: DefaultAppRepository(TSApplication.instance).also { DefaultAppRepository.instance = it }
            // The write finishes on IO before the result is set, so the change is applied by the
            // time the caller receives it.
            withContext(Dispatchers.IO) { AddFavoriteLambda(repository, packageName).invoke() }
        }
        100002 -> {
            val repository = DefaultAppRepository.instance
                ?: DefaultAppRepository(TSApplication.instance).also { DefaultAppRepository.instance = it }
            withContext(Dispatchers.IO) { repository.removeDefaultApp(packageName) }
        }
        100003 -> {
            val repository = DefaultAppRepository.instance
                ?: DefaultAppRepository(TSApplication.instance).also { DefaultAppRepository.instance = it }
            withContext(Dispatchers.IO) { repository.setEditedFlag(packageName, 0) }
        }
    }
    // Echoing the request code and package lets the caller match this result to the action it
    // asked for.
    activity.setResult(
        Activity.RESULT_OK,
        Intent()
            .putExtra("extra:request_code", activity.requestCode)
            .putExtra("extra:package_name", packageName),
    )
    activity.finish()
}
