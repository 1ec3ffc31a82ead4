/*
 * Where a session component reads its settings from.
 */
package app.core;

public interface SettingsSource {
}
