/*
 * LauncherDB's app-info DAO. The DefaultAppInfo table keeps the saved order of each package in
 * the Smart Menu or TV list (order, type, packageName); updateEditFlag sets the list type of an
 * app's row in AppInfoDTO. Reads and writes run on the calling thread.
 */
package app.core;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import tss.t.tscore.db.LauncherDB_Impl;

public final class AppInfoDao {
    /**
     * The Room database that every query, statement and transaction of this DAO runs against.
     */
    public final LauncherDB_Impl database;
    /** The edit-flag update that StatementWriteTask runs: 1 is the package name, 2 the type. */
    public final SharedStatement statementFactory;
    /**
     * Writes AppInfoRequest rows into DefaultAppInfo. Its bind order must follow the column list
     * of its query: order, type, then packageName.
     */
    public final EntityInsertionAdapter insertAdapter;

    public AppInfoDao(LauncherDB_Impl database) {
        this.database = database;
        this.statementFactory = new SharedStatement(database) {
            @Override
            public String createQuery() {
                // Uses numbered parameters, so ?1 takes the package name and ?2 the type no matter
                // where each appears in the text.
                return "UPDATE AppInfoDTO SET defaultAppType = ?2 WHERE packageName = ?1";
            }
        };
        this.insertAdapter = new EntityInsertionAdapter<AppInfoRequest>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites an existing row that clashes with the new one on a
                // unique key instead of failing the insert.
                return "INSERT OR REPLACE INTO `DefaultAppInfo` (`order`,`type`,`packageName`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppInfoRequest row) {
                statement.bindLong(1, row.order);
                statement.bindLong(2, row.type);
                statement.bindString(3, row.packageName);
            }
        };
    }

    public void updateEditFlag(String packageName, int layout) {
        // Runs the update at once on the calling thread through the shared statement.
        new StatementWriteTask(this, packageName, layout).call();
    }

    public List<AppInfoRequest> getListDefaultOrder(int type) {
        // The query has no ORDER BY, so rows come back in the database's own order, not sorted by
        // order. Callers that need the saved order must sort the rows themselves.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM DefaultAppInfo WHERE type = ?");
        query.bindLong(1, type);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            int orderColumn = cursor.getColumnIndexOrThrow("order");
            int typeColumn = cursor.getColumnIndexOrThrow("type");
            int packageColumn = cursor.getColumnIndexOrThrow("packageName");
            // Sizes the list to the cursor's row count so it does not need to grow while filling.
            ArrayList<AppInfoRequest> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new AppInfoRequest(cursor.getInt(orderColumn), cursor.getInt(typeColumn), cursor.getString(packageColumn)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // No row for the type gives 0.
    public int getMaxOrderByType(int type) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT MAX(`order`) FROM DefaultAppInfo WHERE type = ?");
        query.bindLong(1, type);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // MAX over no rows still returns one row holding NULL. For example, orders 0, 3 and 5
            // under one type give 5.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void deleteDefaultOrder(int type) {
        database.assertNotSuspendingTransaction();
        // The statement is compiled anew on each call and closed in the finally block. A failure
        // to close it is dropped.
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM DefaultAppInfo WHERE type = ?");
        statement.bindLong(1, type);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void insertAll(List<AppInfoRequest> rows) {
        database.assertNotSuspendingTransaction();
        // All rows go in inside one transaction, so either the whole list is stored or none of it
        // is.
        database.beginTransaction();
        try {
            insertAdapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertDefaultApp(AppInfoRequest row) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(row);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
