/*
 * An executor that runs a task later and hands back the ScheduledFuture of that run, which
 * ScheduledFutureTask wraps.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledExecutor {
    ScheduledFuture schedule(Runnable task);
}
