/*
 * Future that takes an int completion value at most once and then notifies every registered
 * waiter, in list order.
 */
package app.core;

import java.util.ArrayList;

public class ListenableFutureImpl extends BaseFuture {
    public int pendingCount;

    public ListenableFutureImpl(FutureSource futureSource) {
        super(futureSource);
        // Mode is 2 for an ImmediateFuture source and 3 for any other source.
        if (futureSource instanceof ImmediateFuture) {
            this.mode = 2;
        } else {
            this.mode = 3;
        }
    }

    @Override
    public final void complete(int i) {
        // Later calls are ignored, so the first value wins and each waiter is notified only once.
        if (this.done) {
            return;
        }
        this.done = true;
        this.value = i;
        ArrayList arrayList = this.waiters;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj = arrayList.get(i2);
            i2++;
            Waiter waiter = (Waiter) obj;
            waiter.notifyDone(waiter);
        }
    }
}
