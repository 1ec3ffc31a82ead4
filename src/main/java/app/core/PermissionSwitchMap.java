/*
 * Builds, once at class load, a lookup from a PermissionType ordinal to a small case number, so
 * code can switch on a plain int. The listed types get 1 to 7, and every other type keeps 0.
 */
package app.core;

public abstract class PermissionSwitchMap {
    // Maps each permission type's ordinal to its switch case index.
    public static final int[] PERMISSION_TYPE_MAP;

    static {
        int[] map = new int[PermissionType.values().length];
        // Each assignment is guarded separately, so a constant missing at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            map[PermissionType.TV_LISTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.MICROPHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.NOTIFICATIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.BLUETOOTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.PHOTOS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PermissionType.NOTIFICATION_ACCESS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        PERMISSION_TYPE_MAP = map;
    }
}
