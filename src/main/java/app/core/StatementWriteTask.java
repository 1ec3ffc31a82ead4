/*
 * Writes one name/value pair through a pooled statement inside a database transaction and returns
 * Unit.instance.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class StatementWriteTask implements Callable {
    public final AppInfoDao source;
    public final String name;
    public final int value;

    public StatementWriteTask(AppInfoDao appInfoDao, String str, int i) {
        this.source = appInfoDao;
        this.name = str;
        this.value = i;
    }

    @Override
    public final Object call() {
        AppInfoDao appInfoDao = source;
        SharedStatement preparedStatementFacade = (SharedStatement) appInfoDao.statementFactory;
        DatabaseAccess roomDatabase = (DatabaseAccess) appInfoDao.database;
        // The acquired statement is released in the outer finally, so it goes back to the factory
        // even if beginTransaction or execute throws.
        SupportSQLiteStatement acquire = preparedStatementFacade.acquire();
        acquire.bindString(1, name);
        acquire.bindLong(2, value);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                // Reached only when execute returns normally; otherwise endTransaction runs
                // without the success mark and the exception propagates out of call.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            preparedStatementFacade.release(acquire);
        }
        return Unit.instance;
    }
}
