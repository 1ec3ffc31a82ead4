/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each lock with its
 * full tag in WakeLockRegistry.
 */
package app.core

import android.content.Context
import android.os.PowerManager
import androidx.work.Logger

object WakeLocks {
    @JvmStatic fun newWakeLock(context: Context, tag: String): PowerManager.WakeLock {
        val pm = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val fullTag = "WorkManager: $tag"
        val wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, fullTag)
        // Registering under WakeLockRegistry.lock keeps concurrent callers from racing on the
        // shared tags map.
        synchronized(WakeLockRegistry.lock) { WakeLockRegistry.tags[wl] = fullTag }
        return wl
    }

    val TAG = Logger.tagWithPrefix("WakeLocks")
}
