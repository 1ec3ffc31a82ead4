/*
 * Turns each published object into a Slot and offers it to the emitter. A match by the filter
 * yields a ConstraintsNotMetReason carrying the filter's priority; anything else yields the shared
 * EmptySlot. The emitter must be a SlotProducer at runtime.
 */
package app.core;

public final class ResultSink {
    public final AbstractFilter2 cache;
    public final SlotSender emitter;
    public ResultSink(AbstractFilter2 filter, SlotSender sender) {
        cache = filter;
        emitter = sender;
    }
    public final void publish(Object obj) {
        Slot state = cache.matches(obj)
                ? new ConstraintsNotMetReason(cache.priority())
                : EmptySlot.instance;
        SlotProducer producer = (SlotProducer) emitter;
        producer.offer(state);
    }

}
