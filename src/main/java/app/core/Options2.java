/*
 * The open helper of a Room database on the platform's SQLite: it opens the named database file
 * (in the no-backup files folder when asked, else by the name as given) on first use through a
 * DbHelper that hands each step to the migrations callback, and keeps it open until closed.
 * Write-ahead logging follows the last setting, also when it was set before the first open.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.File;

public final class Options2 implements SupportDatabaseHelper {
    public final Context context;
    public final String name;
    public final MigrationList migrations;
    /** Whether the file lives in the no-backup files folder. */
    public final boolean baseDir;
    /** Whether a corrupt database may be deleted and made anew. */
    public final boolean configFile;
    /** Whether write-ahead logging is on. */
    public boolean forceQuery;
    private SQLiteOpenHelper helper;

    public Options2(Context context, String name, MigrationList migrations, boolean useNoBackupDirectory,
            boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.migrations = migrations;
        this.baseDir = useNoBackupDirectory;
        this.configFile = allowDataLossOnRecovery;
    }

    private synchronized SQLiteOpenHelper helper() {
        if (this.helper == null) {
            String path = this.name;
            if (path != null && this.baseDir) {
                path = new File(this.context.getNoBackupFilesDir(), path).getAbsolutePath();
            }
            this.helper = new DbHelper(this.context, path, new Callback3(3), this.migrations, this.configFile);
            this.helper.setWriteAheadLoggingEnabled(this.forceQuery);
        }
        return this.helper;
    }

    @Override
    public final SupportSQLiteDatabase getDatabase() {
        return new FrameworkSQLiteDatabase(helper().getWritableDatabase());
    }

    @Override
    public final synchronized void setWriteAheadLoggingEnabled(boolean enabled) {
        this.forceQuery = enabled;
        if (this.helper != null) {
            this.helper.setWriteAheadLoggingEnabled(enabled);
        }
    }

    @Override
    public final synchronized void close() {
        if (this.helper != null) {
            this.helper.close();
        }
    }
}
