/*
 * A compiled statement shared by the calls that run it: acquire hands out the one statement while
 * no one else holds it, else a fresh one; release gives the shared one back. The statement is
 * compiled from createQuery on the database's writable connection when first needed.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final DatabaseAccess database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private Object shared;

    public SharedStatement(DatabaseAccess database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (inUse.compareAndSet(false, true)) {
            if (shared == null) {
                shared = new LazyFactory(4, this).invoke();
            }
            return (SupportSQLiteStatement) shared;
        }
        return (SupportSQLiteStatement) new LazyFactory(4, this).invoke();
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }
}
