/*
 * Reacts to package broadcasts by refreshing the shared ProfileInstallUtils instance for added,
 * removed and changed packages and for the custom install-complete action. For added packages and
 * install completions it goes further only when AppInstance reports installsApks, creating the
 * shared InstallTracker singleton on first need. On install completion it passes the download URL
 * to the optional onInstalledAppWithUrl hook and then to the tracker's callback for that URL.
 * Other listed actions, and any action not listed, do nothing.
 */
package tss.t.tscore.receiver.packageschange

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import core.AppInstance
import core.InstallTracker
import app.core.Mapper
import app.core.ProfileInstallUtils
import java.util.Objects

@Keep
class PackagesChangedReceivers: BroadcastReceiver() {
    companion object {
        private const val TAG = "PackagesChangedReceivers"
    }

    /**
     * Stays null unless a caller assigns it; while null, the safe call skips the hook.
     */
    var onInstalledAppWithUrl: Mapper? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which matches no branch.
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                ProfileInstallUtils.getInstance().refresh()

                // The refresh above runs before this check, so it still happens when installsApks
                // is false.
                if (!AppInstance.get().installsApks) return

                val appContext = AppInstance.get()
                // Both branches share this null-checked creation, so whichever broadcast arrives
                // first builds the singleton.
                if (InstallTracker.instance == null) {
                    appContext.applicationContext as Application
                    InstallTracker.instance = InstallTracker(7)
                }
                InstallTracker.instance!!
            }

            Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_CHANGED -> {
                ProfileInstallUtils.getInstance().refresh()
            }

            // Nothing to do for these actions
            "android.intent.action.PACKAGE_INSTALL",  "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.PACKAGE_FIRST_LAUNCH" -> {}
            "tss.t.action.INSTALL_COMPLETE" -> {
                ProfileInstallUtils.getInstance().refresh()

                // The chain stops at the first null: a missing extra, an empty string such as "",
                // or installsApks being false skips the whole block. Inside apply, this refers to
                // the URL string.
                intent
                    ?.getStringExtra("extra:download_url")
                    ?.takeIf(String::isNotEmpty)
                    ?.takeIf { AppInstance.get().installsApks }
                    ?.apply {
                        onInstalledAppWithUrl?.map(this)

                        val appContext = AppInstance.get()
                        if (InstallTracker.instance == null) {
                            appContext.applicationContext as Application
                            InstallTracker.instance = InstallTracker(7)
                        }
                        val tracker = InstallTracker.instance!!
                        // The callback registered for this URL, if any, gets the URL like the hook
                        (tracker.callbacksByUrl.get()[this] as Mapper?)?.map(this)
                    }
            }
        }

        intent?.action
        Objects.toString(intent?.data)
    }
}
