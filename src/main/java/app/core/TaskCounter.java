/*
 * The shared count that WorkRunnable's counting kinds raise each time they run.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCounter {
    public static final AtomicInteger count = new AtomicInteger();

    private TaskCounter() {
    }
}
