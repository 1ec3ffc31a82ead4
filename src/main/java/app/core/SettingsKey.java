/*
 * A message a remote command hands the launcher: refresh, set a wallpaper, or show a text.
 */
package app.core;

public interface SettingsKey {
}
