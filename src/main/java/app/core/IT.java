/*
 * A running coroutine job that callers cancel by I: kotlinx's Job, with I as the name for cancel.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public interface IT extends Job {
    default void I(CancellationException cause) {
        cancel(cause);
    }
}
