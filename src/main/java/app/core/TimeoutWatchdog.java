/*
 * Thread that starts itself in its constructor and waits up to timeoutMillis on a latch with a
 * count of one. If the latch is not released in time, or the wait is interrupted, the thread
 * releases the target and sets timedOut. The target is held weakly, so an already collected target
 * is skipped and timedOut stays false.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public final WeakReference targetRef;
    public boolean timedOut;

    public TimeoutWatchdog(Releasable target, long timeoutMillis) {
        this.targetRef = new WeakReference(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        this.start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the timeout expires before the count reaches zero.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                Releasable target = (Releasable) this.targetRef.get();
                if (target != null) {
                    target.release();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            Releasable target2 = (Releasable) this.targetRef.get();
            if (target2 != null) {
                target2.release();
                this.timedOut = true;
            }
        }
    }
}
