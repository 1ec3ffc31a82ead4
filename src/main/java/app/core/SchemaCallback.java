/*
 * LauncherDB's schema, at version 3, for Room's open helper: the four tables that its DAOs read
 * and write (AppInfoDTO, DefaultAppInfo, FavAppInfo and TrailHeartBeatUsage). Opening the database
 * hands it to the database so that its invalidation tracker watches those tables.
 */
package app.core;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import tss.t.tscore.db.LauncherDB_Impl;

public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Run in order by createAllTables. IF NOT EXISTS leaves a table that is already there as it
     * is. DefaultAppInfo's key pairs packageName with type, so one package may appear once per
     * type.
     */
    public static final String[] CREATE_TABLES = {
        "CREATE TABLE IF NOT EXISTS `AppInfoDTO` (`label` TEXT, `packageName` TEXT NOT NULL, `className` TEXT, `componentName` TEXT,"
            + " `banner` TEXT, `iconRes` TEXT, `order` INTEGER NOT NULL, `defaultAppType` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
        "CREATE TABLE IF NOT EXISTS `DefaultAppInfo` (`order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `packageName` TEXT NOT NULL,"
            + " PRIMARY KEY(`packageName`, `type`))",
        "CREATE TABLE IF NOT EXISTS `FavAppInfo` (`packageName` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
        "CREATE TABLE IF NOT EXISTS `TrailHeartBeatUsage` (`deviceId` TEXT NOT NULL, `totalTimeUseInSecond` INTEGER NOT NULL,"
            + " `timeSend` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))"
    };
    /**
     * Lists the tables of CREATE_TABLES in the same order, so a table added to one array must be
     * added to the other.
     */
    public static final String[] TABLES = {"AppInfoDTO", "DefaultAppInfo", "FavAppInfo", "TrailHeartBeatUsage"};

    public final LauncherDB_Impl database;

    public SchemaCallback(LauncherDB_Impl database) {
        // The schema version handed to Room's Delegate, which Room compares with the version
        // stored in the database.
        super(3);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // IF EXISTS makes dropping a table that is missing do nothing.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Left empty: nothing is seeded after the tables are made.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }
}
