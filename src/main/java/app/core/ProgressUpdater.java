/*
 * The step after a work cancel (WorkTask kind 1): the work that is still unfinished gets its
 * schedule request cleared in the work database, so the schedulers take it up again.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

public final class ProgressUpdater {
    private ProgressUpdater() {
    }

    public static void updateProgress(Context context, WorkDatabase database, WorkSpec2 workSpec) {
        database.workSpecDao().resetScheduledState();
    }
}
