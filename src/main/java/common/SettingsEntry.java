/*
 * The settings screen LauncherUtils.openSettings opens.
 */
package common;

public enum SettingsEntry {
    MAIN
}
