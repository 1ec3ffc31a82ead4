/*
 * Stand-in for the data transport library's JobInfoSchedulerService (the library's class lacks
 * the members the project's copies of its internals use): the job that uploads queued events.
 * With no backend here there is nothing to upload, so each job finishes at once.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Read by the project's job-finishing task; stays 0. */
    public static int lo;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
