/*
 * The transport's event database: the clocks that stamp its rows, how long events are kept
 * (config.retentionMs), and the schema that opens it. runInTransaction runs a function against it
 * in one transaction; recordDrop counts events dropped for a log source and reason in
 * log_event_dropped; queryAndMap reads a cursor through a mapper and closes it.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SQLiteEventStore {
    public final Clock clock;
    public final Clock uptimeClock;
    public final StoreConfig config;
    public final StoreSchema schema;
    public final Provider packageName;

    public SQLiteEventStore(Clock clock, Clock uptimeClock, StoreConfig config, StoreSchema schema, Provider packageName) {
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
