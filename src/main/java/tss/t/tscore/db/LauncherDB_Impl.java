/*
 * Concrete database that describes its schema, migrations and tracked tables to the DatabaseAccess
 * base, and lazily creates one object for each of its three DAOs. createOpenHelper wraps the
 * config and a SchemaCallback bound to this database into a MigrationList and an open-helper
 * configuration. It then lets the config's open-helper factory build the helper. Each DAO is
 * constructed with this database as its only argument, and this object is the lock that guards
 * its creation.
 */
package tss.t.tscore.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.AssistantUtils2;
import app.core.AppInfoDao;
import app.core.FavAppDao;
import app.core.MigrationList;
import app.core.SchemaCallback;
import app.core.Scope;
import app.core.VersionMigration;

public final class LauncherDB_Impl extends LauncherDB {
    /**
     * These fields are volatile so the lock-free first check in each getter sees a fully
     * constructed DAO that another thread published.
     */
    public volatile AppInfoDao appInfoDao;
    public volatile FavAppDao favAppDao;
    public volatile Scope defaultAppDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        MigrationList migrationList = new MigrationList(config, new SchemaCallback(LauncherDB_Impl.this), "3d9682a41513ef969053018d10bb43d0", "e49571dc02f8f005d4fd68bf366cbce0");
        SupportSQLiteOpenHelper.Configuration laucherConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, migrationList, false, false);
        return config.sqliteOpenHelperFactory.create(laucherConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowKeyValue = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only these four tables are watched. The empty maps mean no shadow tables and no views
        // mapped onto tables, so a table missing from this list is not tracked.
        return new InvalidationTracker(this, shadowKeyValue, viewTables, "AppInfoDTO", "DefaultAppInfo", "FavAppInfo", "TrailHeartBeatUsage");
    }

    @Override
    public final List getMigrations() {
        ArrayList<VersionMigration> migrations = new ArrayList<>();
        // This is the only migration registered, and getAutoMigrationSpecs returns an empty set,
        // so there are no automatic migrations either.
        migrations.add(new VersionMigration(2,3,10));
        return migrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> autoMigrationSpecsSet = new HashSet<>();
        return autoMigrationSpecsSet;
    }

    @Override
    public final Map getTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // Each DAO class maps to an empty list, so none of them declares a type converter.
        typeConvertersMap.put(FavAppDao.class, Collections.<Class<?>>emptyList());
        typeConvertersMap.put(AppInfoDao.class, Collections.<Class<?>>emptyList());
        typeConvertersMap.put(Scope.class, Collections.<Class<?>>emptyList());
        typeConvertersMap.put(AssistantUtils2.class, Collections.<Class<?>>emptyList());
        return typeConvertersMap;
    }

    @Override
    public final FavAppDao getFavAppDao() {
        // Double-checked locking. The first null check skips the lock once the DAO exists. The
        // second check, under the lock, stops two threads that both saw null from building two
        // DAOs. The two getters below use the same pattern.
        if (favAppDao != null) {
            return favAppDao;
        } else {
            synchronized(this) {
                if(favAppDao == null) {
                    favAppDao = new FavAppDao(this);
                }
                return favAppDao;
            }
        }
    }

    @Override
    public final AppInfoDao getAppInfoDao() {
        if (appInfoDao != null) {
            return appInfoDao;
        } else {
            synchronized(this) {
                if(appInfoDao == null) {
                    appInfoDao = new AppInfoDao(this);
                }
                return appInfoDao;
            }
        }
    }

    @Override
    public final Scope getDefaultAppDao() {
        if (defaultAppDao != null) {
            return defaultAppDao;
        } else {
            synchronized(this) {
                if(defaultAppDao == null) {
                    defaultAppDao = new Scope(this);
                }
                return defaultAppDao;
            }
        }
    }
}
