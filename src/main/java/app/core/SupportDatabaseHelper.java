/*
 * Supplies a SupportSQLiteDatabase and toggles write-ahead logging; closing releases the helper.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;

public interface SupportDatabaseHelper extends Closeable {
    SupportSQLiteDatabase getDatabase();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
