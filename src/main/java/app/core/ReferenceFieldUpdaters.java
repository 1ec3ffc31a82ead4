/*
 * Implements the AppUtils6 hooks for AbstractFuture and Waiter with five field updaters. The
 * future's value, its waiter-list head and its listener item are changed by compare-and-set loops.
 * A waiter's thread and next link are written with lazySet. Each updater must target the field
 * named by its generic types in the constructor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Atomic operations backed by AtomicReferenceFieldUpdater instances. */
public final class ReferenceFieldUpdaters extends AppUtils6 {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater itemUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    @Override
    public final boolean handleEvent(AbstractFuture future, Object o, Object o2){
        // Retries only while the field still holds o; once another value is seen, it returns false
        // without writing.
        while (true) {
            if (valueUpdater.compareAndSet(future, o, o2)) {
                return true;
            } else {
                if (valueUpdater.get(future) != o) {
                    return false;
                }
            }
        }
    }

    @Override
    public final void onThreadEvent(Waiter waiter, Thread thread){
        // lazySet is an ordered store without a full fence, so other threads may see the new
        // thread a little later.
        threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void onPair(Waiter waiter, Waiter newNext){
        nextUpdater.lazySet(waiter, newNext);
    }

    @Override
    public final boolean handleRequest(AbstractFuture future, Waiter o, Waiter o2){
        while (true) {
            // Same retry rule as the value update: false only once the head no longer equals o.
            if (headUpdater.compareAndSet(future, o, o2)) {
                return true;
            } else {
                if (headUpdater.get(future) != o) {
                    return false;
                }
            }
        }
    }

    @Override
    public final boolean handleChoice(AbstractFuture future, PendingExecution o, PendingExecution o2){
        while (true) {
            if (itemUpdater.compareAndSet(future, o, o2)) {
                return true;
            } else {
                if (itemUpdater.get(future) != o) {
                    return false;
                }
            }
        }
    }

    /**
     * The waitersUpdater argument is stored as headUpdater and listenersUpdater as itemUpdater;
     * handleRequest and handleChoice use them under those names.
     */
    public ReferenceFieldUpdaters(
            AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
            AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waitersUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, PendingExecution> listenersUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = waitersUpdater;
        this.itemUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }
}
