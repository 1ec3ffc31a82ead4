/*
 * Adapts one suspend value stream step by choosing, per mode, between a filtering, a side-effect
 * and a delegating dispatch, with block and delegate cast to the type each mode needs.
 */
package app.core

/**
 * A [Collector] that handles each value according to [mode]:
 *  - [MODE_FILTER] forwards a value to [delegate] only when [block] accepts it, otherwise aborts;
 *  - [MODE_EFFECT] runs [block] on each value, then forwards it to [delegate];
 *  - any other mode hands [delegate] and the value to [block].
 */
class SuspendChain(
    @JvmField val mode: Int,
    @JvmField val block: Any,
    @JvmField val delegate: Any?
) : Collector {
    companion object {
        /** Run the block on each value, then forward. */
        const val MODE_EFFECT = 1

        /** Forward only values the predicate accepts. */
        const val MODE_FILTER = 0
    }

    /** Runs [block] on each value before forwarding it to [delegate]. */
    constructor(delegate: Collector, block: PairMapper) : this(MODE_EFFECT, block, delegate)

    /**
     * The casts assume the block and delegate match the mode, and a mismatch throws
     * ClassCastException. In filter mode, a non-Boolean result also throws, and a rejection throws
     * CoroutineAbort carrying this chain. In effect mode, the block's return value is ignored, and
     * an exception from the block skips the delegate.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            MODE_FILTER -> {
                // predicate, then conditional forward (else abort)
                val accepted = (block as TypeCheckContinuation).apply(value, null)
                if (accepted as Boolean) (delegate as Collector).emit(value)
                else throw CoroutineAbort(this)
            }
            MODE_EFFECT -> {
                // run the block, then unconditional forward
                (block as suspend (Any?) -> Any?)(value)
                (delegate as Collector).emit(value)
            }
            else -> (block as ResultHandler3).dispatch(delegate as WorkSpec2, value as Slot)
        }
    }
}
