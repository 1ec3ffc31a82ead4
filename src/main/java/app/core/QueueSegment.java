/*
 * One fixed block of cells of a waiters' queue; id is its place in the queue. A waiter whose
 * cancellation is noted here leaves its cell empty.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public class QueueSegment {
    public final long id;
    public final AtomicReferenceArray cells;

    public QueueSegment(long id, int size) {
        this.id = id;
        this.cells = new AtomicReferenceArray(size);
    }

    /** Clears the cell of a waiter that was cancelled. */
    public void onCancellation(int index) {
        this.cells.set(index, null);
    }
}
