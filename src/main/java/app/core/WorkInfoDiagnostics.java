/*
 * Builds one diagnostic line for each work spec in the list. Each line holds the spec id, the
 * worker class name, the system id found in systemIdStore (null if none), the state name, the
 * unique work names read from the database's workname table, and the tags from blurHolder, all
 * separated by tabs.
 */
package app.core;

import android.database.Cursor;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkTagDao;

import java.util.ArrayList;

public abstract class WorkInfoDiagnostics {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.tagWithPrefix("DiagnosticsWrkr");
    }

    public static final void dumpWorkInfo(WorkDatabase_Impl typedHolder, WorkTagDao blurHolder, SystemIdInfoDao systemIdStore, ArrayList arrayList) {
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object next = arrayList.get(i);
            i++;
            WorkSpec2 workSpec = (WorkSpec2) next;
            ListenerPayload payload = BoundsChecks.toPayload(workSpec);
            String str = workSpec.id;
            SystemIdInfo systemIdInfo = systemIdStore.getSystemIdInfo(payload.workSpecId, payload.generation);
            // A spec without a SystemIdInfo record keeps systemId null, and StringBuilder.append
            // then writes the text null.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            typedHolder.getClass();
            // The query has one bound parameter, filled with the spec id at index 1, since SQLite
            // binding counts from 1.
            SqlQuery query = SqlQuery.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
            query.bindString(1, str);
            WorkDatabase_Impl database = typedHolder;
            database.assertNotSuspendingTransaction();
            Cursor cursor = database.query(query);
            ArrayList arrayList2;
            try {
                arrayList2 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList2.add(cursor.getString(0));
                }
            } finally {
                // The finally block closes the cursor and releases the query even when reading a
                // row throws, so neither is left open for each spec.
                cursor.close();
                query.release();
            }
            String names = ListUtils.joinToString(arrayList2, ",", null, null, null, 62);
            String tags = ListUtils.joinToString(blurHolder.getTagsForWorkSpecId(str), ",", null, null, null, 62);
            // startBuilder gets the leading newline, the spec id and the tab separator, and each
            // later field is preceded by a tab.
            StringBuilder line = StringFormatter.startBuilder("\n", str, "\t ");
            line.append(workSpec.workerClassName);
            line.append("\t ");
            line.append(systemId);
            line.append("\t ");
            line.append(workSpec.state.name());
            line.append("\t ");
            line.append(names);
            line.append("\t ");
            line.append(tags);
            line.append('\t');
            Logger.get().info(Logger.tagWithPrefix("DiagnosticsWrkr"), line.toString());
        }
    }
}
