/*
 * Abstract database type that holds a shared volatile instance and exposes three DAO accessors for
 * app info, default apps and favourite apps.
 */
package tss.t.tscore.db;

import app.core.AppInfoDao;
import app.core.DatabaseAccess;
import app.core.FavAppDao;
import app.core.Scope;

public abstract class LauncherDB extends DatabaseAccess {

    public static volatile LauncherDB instance;

    public abstract AppInfoDao getAppInfoDao();

    public abstract Scope getDefaultAppDao();

    public abstract FavAppDao getFavAppDao();
}
