/*
 * Plain holder pairing a ReentrantLock with an int count.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Counter with lock structure.
 */
public final class LockedCounter {

    public final ReentrantLock lock = new ReentrantLock();

    public int count;
}
