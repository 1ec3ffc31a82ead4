/*
 * One row of the work database's preference table: a key and its long value.
 */
package app.core;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
