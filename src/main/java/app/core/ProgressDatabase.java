/*
 * The launcher's own store of watch progress for programs it lists itself, one entry a progress
 * key (kept in the "ts_progress" preferences). execute runs a task against it, one at a time.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProgressDatabase {
    public static final Companion Companion = new Companion();
    private static volatile ProgressDatabase instance;

    public final SharedPreferences prefs;

    public ProgressDatabase(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("ts_progress", 0);
    }

    /** A task that runs against the database. */
    public interface Task {
        void run(ProgressDatabase database);
    }

    public static final class Companion {
        public ProgressDatabase getInstance(Context context) {
            ProgressDatabase database = instance;
            if (database == null) {
                synchronized (ProgressDatabase.class) {
                    database = instance;
                    if (database == null) {
                        database = new ProgressDatabase(context);
                        instance = database;
                    }
                }
            }
            return database;
        }
    }

    public synchronized void execute(Task task) {
        task.run(this);
    }

    /** Removes the progress stored under key; false when there was none. */
    public boolean remove(String key) {
        if (!prefs.contains(key)) {
            return false;
        }
        prefs.edit().remove(key).apply();
        return true;
    }
}
