/*
 * Wraps the ScheduledFuture returned when an IndexedTask bound to this object is scheduled, and
 * forwards Delayed ordering and delay queries to it. Cancelling this future cancels the scheduled
 * one as well.
 */
package app.core;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends AbstractFuture implements ScheduledFuture {
    public final ScheduledFuture future;

    public ScheduledFutureTask(ScheduledExecutor scheduledExecutor) {
        this.future = scheduledExecutor.schedule(new IndexedTask(26, this));
    }

    @Override
    public int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        return this.future.compareTo(delayed);
    }

    @Override
    public long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }

    /**
     * Interruption is requested only when value is a CancelFlag with interrupted set; any other
     * value, null included, cancels without interrupting.
     */
    @Override
    public void cancelFuture() {
        Future future = this.future;
        Object obj = this.value;
        boolean z;
        if ((obj instanceof CancelFlag) && ((CancelFlag) obj).interrupted) {
            z = true;
        } else {
            z = false;
        }
        future.cancel(z);
    }
}
