/*
 * On API 34 and above the work scheduler's jobs live in a namespace of their own, apart from other
 * jobs of the app.
 */
package app.core;

import android.app.job.JobScheduler;

public final class JobSchedulerApi34 {
    private JobSchedulerApi34() {
    }

    public static JobScheduler wrap(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
