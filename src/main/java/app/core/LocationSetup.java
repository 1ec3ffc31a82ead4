/*
 * Keeps Wi-Fi awake while the screen is on: onScreenOn takes a Wi-Fi lock, which
 * SystemEventReceiver releases when the screen goes off.
 */
package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;

import tss.t.tslauncher.TSAppTV;

public final class LocationSetup {
    public static WifiManager.WifiLock wifiLock;

    private LocationSetup() {
    }

    public static void onScreenOn() {
        try {
            WifiManager.WifiLock lock = wifiLock;
            if (lock == null) {
                WifiManager wifi = (WifiManager) TSAppTV.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                lock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ts:screen_on");
                lock.setReferenceCounted(false);
                wifiLock = lock;
            }
            if (!lock.isHeld()) {
                lock.acquire();
            }
        } catch (Throwable ignored) {
            // Without Wi-Fi or the permission the screen simply stays on without the lock.
        }
    }
}
