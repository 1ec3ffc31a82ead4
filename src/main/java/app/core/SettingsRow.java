/*
 * A row of the studio layout's settings list, known by its key: the key of the layout setting it
 * changes, or the name of the reset action or of the placeholder row.
 */
package app.core;

public interface SettingsRow {
    String key();
}
