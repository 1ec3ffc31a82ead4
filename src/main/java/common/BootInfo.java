/*
 * Names the current boot: the system's boot count where it has one, else the boot time to the
 * minute.
 */
package common;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

public final class BootInfo {
    private BootInfo() {
    }

    public static String bootId(Context context) {
        int count = Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
        if (count >= 0) return "count:" + count;
        return "at:" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 60000L;
    }
}
