/*
 * Where the fragment watcher sends the traces it records.
 */
package app.core;

public interface PrefsManager {
}
