/*
 * Where the crash reporter gets its settings from.
 */
package app.core;

public interface SettingsProvider {
}
