/*
 * Purchase state that the studio screens ask about. isAdFree says whether the device has bought
 * the ad-free option; no purchase is known to the app here, so it always answers no and the ads
 * stay in force.
 */
package app.core;

import android.content.Context;

public final class StudioPrefs {
    private StudioPrefs() {
    }

    public static boolean isAdFree(Context context) {
        return false;
    }
}
