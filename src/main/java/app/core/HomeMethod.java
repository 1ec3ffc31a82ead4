/*
 * The ways a device can make this app its home screen, in the order the set-default guide numbers
 * them: preinstalled as a system app, the home role or settings, the home chooser, the
 * accessibility service, and disabling the stock launcher over adb.
 */
package app.core;

public enum HomeMethod {
    SYSTEM_PREINSTALLED,
    ROLE_OR_SETTINGS,
    HOME_CHOOSER,
    ACCESSIBILITY,
    ADB_DISABLE_STOCK
}
