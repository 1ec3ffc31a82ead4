/*
 * Reads the rows of log_event_dropped (log source, reason, count) into the given map, one entry a
 * log source holding its counts by reason, and hands back the DroppedEventCounts over that map.
 */
package app.core;

import android.database.Cursor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CursorMapper implements SuccessListener {
    public final Object store;
    public final Object map;
    public final Object builder;
    public final int kind;

    public CursorMapper(Object store, Object map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    /**
     * Kind 10: the activated config a subscriber waits on is there; the subscriber has no
     * callback of its own, so it stays in the instance's listener set and is told nothing more.
     */
    @Override
    public void onSuccess(Object result) {
    }

    public Object apply(Cursor cursor) {
        Map counts = (HashMap) map;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            Map byReason = (Map) counts.get(logSource);
            if (byReason == null) {
                byReason = new LinkedHashMap();
                counts.put(logSource, byReason);
            }
            byReason.put(cursor.getInt(1), cursor.getLong(2));
        }
        return new DroppedEventCounts(counts);
    }
}
