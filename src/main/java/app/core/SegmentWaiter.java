/*
 * A waiter parked in one cell of a queue segment, told where it sits so that a cancellation can
 * clear that cell.
 */
package app.core;

public interface SegmentWaiter {
    void invokeOnSegment(QueueSegment segment, int index);
}
