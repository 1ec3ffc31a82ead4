/*
 * Holds four untyped values whose meaning depends on which interface method is called. As a
 * completion listener it forwards an exception or a result to a task source, and in blocking mode
 * it first runs a background task on a new thread and waits for it. As a submitter it builds one
 * task per track of a group. Each method casts the fields to the types it needs, so a wrong
 * combination fails with ClassCastException at call time, not at construction.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ResultDispatcher implements Listener4, ScheduleCallback {
    public final Object task;
    public final Object listener;
    public final boolean blocking;
    public final Object result;

    public ResultDispatcher(Object task, Object listener, boolean blocking, Object result) {
        this.task = task;
        this.listener = listener;
        this.blocking = blocking;
        this.result = result;
    }

    @Override
    public void onSchedule(Exception e) {
        ThrottledExecutor state = (ThrottledExecutor) this.task;
        TaskSource2 taskSource2 = (TaskSource2) this.listener;
        TaskResult taskResult = (TaskResult) this.result;
        // A non-null exception wins: the result is never delivered and the background task is
        // never started.
        if (e != null) {
            taskSource2.trySetException(e);
            return;
        }
        // In blocking mode the result is delivered once the runnable counts down the latch or two
        // seconds pass, whichever comes first.
        if (blocking) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The runnable gets the latch and must count it down for the wait to end early; the
            // thread is neither joined nor kept.
            Thread thread = new Thread(new MultiTaskRunnable(2, state, countDownLatch));
            thread.start();
            TimeUnit unit = TimeUnit.SECONDS;
            // Waits up to two seconds for the task, restoring the interrupt status afterwards.
            boolean interrupted = false;
            try {
                long remainingNanos = unit.toNanos(2);
                long end = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ex) {
                        // Recomputing from the fixed deadline keeps the total wait near two
                        // seconds across repeated interrupts; once the deadline has passed, the
                        // next await gets a non-positive time and returns at once.
                        remainingNanos = end - System.nanoTime();
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Reached even when the await timed out, because await's boolean is ignored.
                taskSource2.trySetResult(taskResult);
                return;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        taskSource2.trySetResult(taskResult);
    }

    /**
     * Returns one SubmitTask per track in trackGroup, in track order. All of them share a single
     * SubmitState built from the target and params, and each gets scores[i] plus that track's iArr
     * value, so i must index scores and iArr must be at least trackGroup.length long.
     */
    @Override
    public FilterType createRequests(int i, TrackGroup trackGroup, int[] iArr) {
        SubmitTarget state = (SubmitTarget) this.task;
        TrackSelectionParams params = (TrackSelectionParams) this.listener;
        int[] scores = (int[]) this.result;
        SubmitState submitState = new SubmitState(state, params);
        int trackGroupReport = scores[i];
        ListBuilder builder = new ListBuilder();
        for (int i2 = 0; i2 < trackGroup.length; i2++) {
            builder.add(new SubmitTask(i, trackGroup, i2, params, iArr[i2], blocking, submitState, trackGroupReport));
        }
        return builder.build();
    }
}
