/*
 * Hands out the next alarm id of the work scheduler (kind 2), from the counter stored under
 * "next_alarm_manager_id" in the work database: a missing counter reads as 0, and the counter
 * moves on by one, back to 0 after Integer.MAX_VALUE. Runs inside a database transaction.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class GeneratedIdTask implements Callable {
    public final int kind;
    public final Callbacks2 holder;

    public GeneratedIdTask(int kind, Callbacks2 holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = (WorkDatabase) this.holder.database;
        Long stored = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
        int id = stored != null ? (int) stored.longValue() : 0;
        workDatabase.preferenceDao().insertPreference(
                new Preference("next_alarm_manager_id", Long.valueOf(id == Integer.MAX_VALUE ? 0 : id + 1)));
        return id;
    }
}
