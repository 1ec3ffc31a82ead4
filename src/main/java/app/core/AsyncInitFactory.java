/*
 * What a database open helper is built from when it is first needed: the context, the database
 * name (null for an in-memory database), whether it lives in the no-backup files directory
 * (baseDir), its open callbacks with the migrations, whether data may be lost when the file cannot
 * be recovered (configFile) and whether write-ahead logging is on (forceQuery).
 */
package app.core;

import android.content.Context;

public final class AsyncInitFactory {
    public final Context context;
    public final String name;
    public final boolean baseDir;
    public final MigrationList migrations;
    public final boolean configFile;
    public boolean forceQuery;

    public AsyncInitFactory(Context context, String name, boolean baseDir, MigrationList migrations, boolean configFile) {
        this.context = context;
        this.name = name;
        this.baseDir = baseDir;
        this.migrations = migrations;
        this.configFile = configFile;
    }
}
