/*
 * Work to run on a database inside one transaction: the database and the work.
 */
package app.core;

public final class DatabaseWork implements Runnable {
    public final DatabaseAccess database;
    public final Runnable work;

    public DatabaseWork(DatabaseAccess database, Runnable work) {
        this.database = database;
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
