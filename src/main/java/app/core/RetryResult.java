/*
 * A worker result that asks for the work to be run again later; it carries no output.
 */
package app.core;

import androidx.work.Data;

public final class RetryResult extends WorkerResult {
    @Override
    public final Data getOutputData() {
        return Data.EMPTY;
    }
}
