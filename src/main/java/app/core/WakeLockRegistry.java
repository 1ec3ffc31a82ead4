/*
 * The wake locks WakeLocks has created, each with its full tag; guarded by lock. Weak keys, so a
 * released and dropped lock leaves the map by itself.
 */
package app.core;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockRegistry {
    public static final Object lock = new Object();
    public static final WeakHashMap<PowerManager.WakeLock, String> tags = new WeakHashMap<>();

    private WakeLockRegistry() {
    }
}
