/*
 * submit wraps a request's payload in an OutgoingEvent at HIGHEST quality and hands it to the
 * TokenHolder. A ResultDispatcher goes with it, carrying this executor, the caller's listener, the
 * request, and whether the call came within two seconds of construction. getLoad works out the
 * load only when called, from the queue's fill state and the wall-clock time since the last
 * change; nothing updates load between calls.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Single-thread executor over a bounded queue; tracks a load level that rises while the
// queue is full and falls otherwise, one step per elapsed interval.
public final class ThrottledExecutor {
    public final double capacity;
    public final long intervalMs;
    public final int queueSize;
    public long lastRefill;
    public final ArrayBlockingQueue queue;
    public int load;
    public final double rate;
    public final DataHolder listener;
    public final ThreadPoolExecutor executor;
    public final TokenHolder tokenHolder;
    public final long startTime;

    public ThrottledExecutor(TokenHolder tokenHolder, RateConfig config, DataHolder listener) {
        double capacity = config.capacity;
        double rate = config.rate;
        // intervalSeconds must be positive, because a zero interval makes the division in getLoad
        // throw ArithmeticException.
        long intervalMs = config.intervalSeconds * 1000L;
        this.capacity = capacity;
        this.rate = rate;
        this.intervalMs = intervalMs;
        this.tokenHolder = tokenHolder;
        this.listener = listener;
        this.startTime = SystemClock.elapsedRealtime();
        // Capacity is truncated: 10.7 gives a queue of 10, and a capacity below 1 makes the queue
        // constructor throw IllegalArgumentException.
        this.queueSize = (int)capacity;
        this.queue = new ArrayBlockingQueue<>(queueSize);
        // With one thread, queued tasks run one at a time in arrival order.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.load = 0;
        this.lastRefill = 0L;
    }

    public final void submit(TaskResult request, TaskSource2 listener) {
        // Measured with elapsedRealtime, so wall-clock changes do not affect this check.
        boolean jvmPreRun = SystemClock.elapsedRealtime() - startTime < 2000L;
        CrashReport payload = (CrashReport) request.value;
        OutgoingEvent object = new OutgoingEvent(payload, QualityLevel.HIGHEST, null);
        ResultDispatcher dispatcher = new ResultDispatcher(this, listener, jvmPreRun, request);
        tokenHolder.send(object, dispatcher);
    }

    public final int getLoad() {
        // The first call only starts the clock, so it returns the current load unchanged.
        if (lastRefill == 0L) {
            lastRefill = System.currentTimeMillis();
        }
        long elapsed = System.currentTimeMillis() - lastRefill;
        int intervals = (int)(elapsed / intervalMs);
        // Worked example: intervalMs 1000, load 5, 3500 ms since lastRefill. With the queue not
        // full that is 3 intervals and load becomes 2; with the queue full it would become 8,
        // capped at 100.
        int new_rate = (queue.size() == queueSize)
                ? Math.min(100, load + intervals)
                : Math.max(0, load - intervals);
        if (load != new_rate) {
            load = new_rate;
            // lastRefill moves only when load changes, so partial intervals keep adding up. After
            // a long stay at 0 or 100, one call can jump the load many steps once the queue state
            // flips.
            lastRefill = System.currentTimeMillis();
        }
        return new_rate;
    }
}
