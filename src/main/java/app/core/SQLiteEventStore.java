/*
 * The transport's event database: the clocks that stamp its rows, how long events are kept
 * (config.retentionMs), and the schema that opens it. runInTransaction runs a function against it
 * in one transaction; recordDrop counts events dropped for a log source and reason in
 * log_event_dropped; queryAndMap reads a cursor through a mapper and closes it. It is also the
 * guard of the event scheduler: runCritical runs a critical section in one transaction, and
 * persist stores an event under its transport name and time. runGuarded runs an uploader's section
 * in one transaction, and a database that stays locked fails it with a WrapperException.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import java.util.concurrent.Callable;

public final class SQLiteEventStore implements SynchronizationGuard, GuardedRunner {
    public final Clock clock;
    public final Clock uptimeClock;
    public final StoreConfig config;
    public final TransportBackendContext schema;
    public final Provider packageName;

    public SQLiteEventStore(Clock clock, Clock uptimeClock, StoreConfig config, TransportBackendContext schema, Provider packageName) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }

    public SQLiteDatabase openDatabase() {
        return schema.getWritableDatabase();
    }

    public Object runInTransaction(IndexedFunction function) {
        SQLiteDatabase database = openDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the critical section inside one transaction, which is kept only when it returns; an
     * exception ends the transaction without keeping it and reaches the caller.
     */
    public Object runCritical(Callable criticalSection) throws Exception {
        SQLiteDatabase database = openDatabase();
        database.beginTransaction();
        try {
            Object result = criticalSection.call();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object runGuarded(ValueProvider section) {
        SQLiteDatabase database;
        try {
            database = openDatabase();
        } catch (SQLiteDatabaseLockedException e) {
            throw new WrapperException("Timed out while trying to acquire the lock.", e);
        }
        database.beginTransaction();
        try {
            Object result = section.get();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Stores the event as a row of events and returns it with the row's id. */
    public PersistedEvent persist(TransportContext transportContext, EventPayload event) {
        ContentValues values = new ContentValues();
        values.put("transport_name", event.transportName);
        values.put("timestamp_ms", event.eventMillis);
        long id = openDatabase().insert("events", null, values);
        return new PersistedEvent(id, transportContext, event);
    }

    /** Adds count to the events dropped for logSource with the given reason. */
    public void recordDrop(long count, Payload2 reason, String logSource) {
        SQLiteDatabase database = openDatabase();
        String reasonNumber = String.valueOf(reason.ordinal());
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, reasonNumber});
        boolean known;
        try {
            known = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (known) {
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reasonNumber});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            database.insert("log_event_dropped", null, values);
        }
    }

    public static Object queryAndMap(Cursor cursor, CursorMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
