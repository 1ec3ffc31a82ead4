/*
 * A gate that lets one caller through until it is drained. tryAcquire stores a marker when the
 * reference is empty, and later callers are refused. drainPending empties the reference and
 * returns the empty continuation array, so no waiters are ever resumed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class OneShotGate extends GateStrategy {

    public final AtomicReference pending = new AtomicReference<>(null);

    @Override
    public final boolean tryAcquire(StateKey state) {
        // Only the first caller claims the gate; later callers are refused until it is drained.
        if (this.pending.get() != null) {
            return false;
        }
        this.pending.set(WallpaperRenderUtils.stateNone);
        return true;
    }

    @Override
    public final Continuation[] drainPending(StateKey state) {
        this.pending.set(null);
        return PatternFactory.EMPTY_CONTINUATIONS;
    }
}
