/*
 * Hands out the profile of the device the launcher runs on. The profile is read once and kept;
 * setting cachedProfile to null makes the next get read it again.
 */
package app.core;

import android.content.Context;

public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    public static volatile DeviceProfile cachedProfile;

    public final DeviceProfile get(Context context) {
        DeviceProfile profile = cachedProfile;
        if (profile == null) {
            profile = DeviceProfile.of(context.getApplicationContext());
            cachedProfile = profile;
        }
        return profile;
    }
}
