/*
 * Hands out job ids from a counter stored under "next_job_scheduler_id", keeping results within
 * 0..maxId. A missing counter reads as 0, and incrementing past Integer.MAX_VALUE stores 0 instead
 * of overflowing.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final Callbacks2 holder;
    public final int maxId;

    public NextJobIdCallable(Callbacks2 holder, int maxId) {
        this.holder = holder;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = (WorkDatabase) holder.database;
        Long nextValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
        int currentAlarmId = nextValue != null ? (int) nextValue.longValue() : 0;
        workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) (currentAlarmId == Integer.MAX_VALUE ? 0 : currentAlarmId + 1)));
        // Example with maxId 100: a stored 100 returns 100 and stores 101; the next call sees 101,
        // stores 1 and returns 0.
        if (currentAlarmId >= 0 && currentAlarmId <= maxId) {
            return currentAlarmId;
        }
        // Out of range: restart the sequence and hand out the first id.
        workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) 1));
        return 0;
    }
}
