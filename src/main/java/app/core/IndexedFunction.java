/*
 * A read that runs inside an event store transaction. Kind 16 loads every transport context that
 * has stored events: its backend name, its extras (stored as Base64) and its priority.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

public final class IndexedFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase database) {
        ArrayList contexts = new ArrayList();
        Cursor cursor = database.rawQuery("SELECT distinct backend_name, priority, extras FROM transport_contexts", new String[0]);
        try {
            QualityLevel[] levels = QualityLevel.values();
            while (cursor.moveToNext()) {
                String extras = cursor.getString(2);
                int priority = cursor.getInt(1);
                contexts.add(new TransportContext(cursor.getString(0), extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                        priority >= 0 && priority < levels.length ? levels[priority] : QualityLevel.DEFAULT));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
