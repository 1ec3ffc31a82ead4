/*
 * Supplies a SqlDatabase and toggles write-ahead logging; closing releases the helper.
 */
package app.core;

import java.io.Closeable;

public interface SupportDatabaseHelper extends Closeable {
    SqlDatabase getDatabase();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
