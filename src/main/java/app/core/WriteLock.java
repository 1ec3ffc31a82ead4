/*
 * The lock that guards writes under one key, with the number of threads that hold or wait for it.
 * The last thread to release it drops it from the map and hands it back to the pool.
 */
package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
