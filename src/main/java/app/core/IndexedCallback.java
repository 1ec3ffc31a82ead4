/*
 * Base for callbacks tied to a start and version number and run against a database connection.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class IndexedCallback {
    public final int start;
    public final int version;

    public IndexedCallback(int i, int i2) {
        this.start = i;
        this.version = i2;
    }

    public abstract void run(SupportSQLiteDatabase database);
}
