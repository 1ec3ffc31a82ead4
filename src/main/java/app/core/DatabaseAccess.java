/*
 * The app's Room database base: androidx's RoomDatabase, so that the DAOs' statements, insertion
 * adapters and queries run on it. A database names its migrations, auto-migration specs and type
 * converters through getMigrations, getRequiredAutoMigrationSpecs and getTypeConverters, which Room
 * reads when it opens; clearAllTables empties every table of the schema in one transaction.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DatabaseAccess extends RoomDatabase {
    /** The migrations that this database registers beside those of its builder. */
    public List getMigrations() {
        return new ArrayList();
    }

    /** Each DAO class with the type converters it needs. */
    public Map getTypeConverters() {
        return new HashMap();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return (List<Migration>) getMigrations();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return (Map<Class<?>, List<Class<?>>>) getTypeConverters();
    }

    /** Room's open helper hands over the opened file; the invalidation tracker starts on it. */
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT IN ('android_metadata', 'room_master_table')");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            if (!inTransaction()) {
                db.query("PRAGMA wal_checkpoint(FULL)").close();
                db.execSQL("VACUUM");
            }
        }
    }
}
