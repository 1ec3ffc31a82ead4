/*
 * The remote config's fetch settings: how long a fetch may take and how long fetched values stay
 * fresh before the next fetch, both in seconds. A new instance holds the defaults, 60 seconds and
 * 12 hours; the int form is the builder form used before the values are copied into the settings
 * that get stored.
 */
package app.core;

public final class FetchSettings {
    public long timeoutSeconds = 60L;
    public long minimumFetchIntervalSeconds = 43200L;

    public FetchSettings() {
    }

    public FetchSettings(int kind) {
    }
}
