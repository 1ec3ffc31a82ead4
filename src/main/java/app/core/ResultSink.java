/*
 * Turns each published object into a Slot and offers it to the emitter. A match by the filter
 * yields a ConstraintsNotMetReason carrying the filter's priority; anything else yields the shared
 * EmptySlot. The emitter is the collecting producer's channel.
 */
package app.core;

import kotlinx.coroutines.channels.ProducerScope;

public final class ResultSink {
    public final AbstractFilter2 cache;
    public final ProducerScope emitter;
    public ResultSink(AbstractFilter2 filter, ProducerScope sender) {
        cache = filter;
        emitter = sender;
    }
    public final void publish(Object obj) {
        Slot state = cache.matches(obj)
                ? new ConstraintsNotMetReason(cache.priority())
                : EmptySlot.instance;
        ProducerScope producer = emitter;
        producer.offer(state);
    }

}
