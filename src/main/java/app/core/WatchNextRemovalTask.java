/*
 * Background task whose taskType picks one of three actions on an id. Type 0 disables a
 * recommendation channel. Type 1 looks up a preview program and remembers its id in the
 * "removed_program_ids" preference set. Any other type looks up a watch-next program, drops it
 * from TvPublisher, and requests a publish sync when an entry was removed. Every branch
 * returns Unit, and lookup failures are swallowed rather than thrown.
 */
package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import android.media.tv.TvContract;

public final class WatchNextRemovalTask implements Task3 {
    public final int taskType;
    public final Context context;
    public final long programId;

    /**
     * Note the argument order: task type, then id, then context.
     */
    public WatchNextRemovalTask(int i, long j, Context context) {
        this.taskType = i;
        this.context = context;
        this.programId = j;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.instance;
        boolean z = false;
        Context context = this.context;
        long j = this.programId;
        switch (this.taskType) {
            case 0:
                // For type 0 the id is used as a channel id and passed with false to switch that
                // channel off.
                RecommendationChannels.setChannelEnabled(context, j, false);
                return unit;
            case 1: {
                Object idResult;
                PreviewProgramItem programRecordFromCursor;
                AppHelpers2.requireNonNull(context);
                // Ids of zero or less are skipped without any query.
                if (j <= 0L) {
                    return unit;
                }
                // The query and the row mapping run inside a catch-all, so any exception becomes a
                // FailureResult, which is later treated the same as a missing row.
                try {
                    Uri uri = ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, j);
                    Cursor cursorQuery = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursorQuery != null) {
                        try {
                            if (cursorQuery.moveToFirst()) {
                                programRecordFromCursor = PreviewProgramItem.fromCursor(cursorQuery);
                            } else {
                                programRecordFromCursor = null;
                            }
                        } catch (Throwable th) {
                            try {
                                cursorQuery.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        cursorQuery.close();
                    } else {
                        programRecordFromCursor = null;
                    }
                    // Only the first row is read; a null or empty cursor gives a null id.
                    idResult = programRecordFromCursor != null ? String.valueOf(programRecordFromCursor.getId()) : null;
                } catch (Throwable th) {
                    idResult = new FailureResult(th);
                }
                // Failures and missing rows both end up as null here, so nothing is recorded for
                // them.
                String str = (String) (idResult instanceof FailureResult ? null : idResult);
                if (str != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("ts_publish_tvprovider", 0);
                    Set<String> stringSet = sharedPreferences.getStringSet("removed_program_ids", null);
                    // Starts from the stored set, or from an empty one when none exists. Because
                    // it is a set, recording an id that is already present adds nothing.
                    LinkedHashSet linkedHashSetWithAdded = PhoneSetHelper.withAdded(stringSet != null ? CollectionUtils.copyOf(stringSet) : java.util.Collections.EMPTY_SET, str);
                    Context context2 = this.context;
                    // Stores a new HashSet rather than the set obtained from getStringSet, and
                    // apply writes it asynchronously.
                    context2.getSharedPreferences("ts_publish_tvprovider", 0).edit().putStringSet("removed_program_ids", new HashSet(linkedHashSetWithAdded)).apply();
                }
                return unit;
            }
            default: {
                Object idResult;
                PreviewProgramItem programRecordFromCursor;
                AppHelpers2.requireNonNull(context);
                if (j <= 0L) {
                    return unit;
                }
                try {
                    Uri uri = ContentUris.withAppendedId(TvContract.WatchNextPrograms.CONTENT_URI, j);
                    Cursor cursorQuery = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursorQuery != null) {
                        try {
                            if (cursorQuery.moveToFirst()) {
                                programRecordFromCursor = PreviewProgramItem.fromCursor(cursorQuery);
                            } else {
                                programRecordFromCursor = null;
                            }
                        } catch (Throwable th) {
                            try {
                                cursorQuery.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        cursorQuery.close();
                    } else {
                        programRecordFromCursor = null;
                    }
                    // The watch-progress entries are keyed by the feed item's id, the program's internal provider id.
                    idResult = programRecordFromCursor != null ? programRecordFromCursor.values.getAsString(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID) : null;
                } catch (Throwable th) {
                    idResult = new FailureResult(th);
                }
                String str = (String) (idResult instanceof FailureResult ? null : idResult);
                if (str != null) {
                    TvPublisher sentinel = TvPublisher.sentinel.getAppInstance(context);
                    BooleanHolder booleanHolder = new BooleanHolder();
                    // EntryListUpdate reports through booleanHolder whether an entry was
                    // removed, and that value gates the sync below.
                    sentinel.updateEntries(new EntryListUpdate(str, booleanHolder, 1));
                    z = booleanHolder.value;
                }
                if (z) {
                    // Skipped when the id lookup failed or booleanHolder stayed false.
                    PublishSyncManager.requestSyncNow(context, "watch_next_removed");
                }
                return unit;
            }
        }
    }
}
