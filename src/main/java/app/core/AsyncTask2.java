/*
 * A coroutine whose result others await, as a future's source: it runs a block in its context,
 * completes with the block's value or failure, and await suspends until then. start takes the
 * start mode by number (1 default, 2 lazy, 3 atomic, 4 undispatched). A lazy one runs nothing
 * until it is started or awaited; execute is what it does then, and onCancelled cancels it.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;

public class AsyncTask2 extends AbstractCoroutine<Object> {
    public AsyncTask2(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    /** Starts the block with this coroutine as its receiver and completion. */
    public final void start(int mode, Object receiver, PairMapper block) {
        start(CoroutineStart.values()[mode - 1], receiver, block);
    }

    /** The block's value once it completes; suspends until then. */
    public final Object await(Continuation continuation) {
        return awaitInternal(continuation);
    }

    /** Cancels the coroutine, with the given cause or a default one when it is null. */
    public final void onCancelled(CancellationException cause) {
        cancel(cause);
    }

    /** Runs when a lazy coroutine starts; an active one has nothing more to do. */
    public void execute() {
    }

    @Override
    protected final void onStart() {
        execute();
    }
}
