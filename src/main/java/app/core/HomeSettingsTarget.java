/*
 * The system settings page that the launcher opens: the main page or one section of it.
 */
package app.core;

public enum HomeSettingsTarget {
    MAIN, WIFI, BLUETOOTH, SOUND, DISPLAY, APPS, DATE, ACCESSIBILITY, HOME, DEVICE_INFO, DEVELOPER
}
