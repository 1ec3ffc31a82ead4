/*
 * A LauncherDB migration from one schema version to the next. Kind 10, the step from 2 to 3,
 * creates each table of the schema that the older file lacks; the tables it already has keep
 * their rows.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends Migration {
    public final int kind;

    public VersionMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (kind == 10) {
            for (String sql : SchemaCallback.CREATE_TABLES) {
                db.execSQL(sql);
            }
        }
    }
}
