/*
 * Wake locks held for wakeful service starts. An intent started wakefully carries the extra
 * EXTRA_WAKEFUL; release ends the lock held for it once its work is done and clears the extra, so
 * a second release does nothing. An intent without the extra holds no lock.
 */
package app.core;

import android.content.Intent;
import android.os.PowerManager;

public final class WakeLockHelper {
    public static final String EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    public static final Object LOCK = new Object();
    /** The lock that wakeful starts share, or null while none was taken. */
    public static PowerManager.WakeLock wakeLock;

    private WakeLockHelper() {
    }

    public static void release(Intent intent) {
        synchronized (LOCK) {
            if (intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
                intent.putExtra(EXTRA_WAKEFUL, false);
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}
