/*
 * Callbacks for a job service: a filter that accepts or rejects a request number, plus handlers
 * for an Intent and for JobParameters.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {

   boolean acceptsRequest(int request);

   void handleIntent(Intent intent);

   void handleJob(JobParameters parameters);
}
