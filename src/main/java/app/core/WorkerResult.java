/*
 * The outcome a worker hands back, with the output Data it carries.
 */
package app.core;

import androidx.work.Data;

public abstract class WorkerResult {
    public abstract Data getOutputData();
}
