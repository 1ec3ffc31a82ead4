/*
 * One class serves two unrelated jobs through three shared fields, and the constructor used
 * decides which applies. As Apply it delivers an index and two payloads to a PlayerListener; as
 * ValueProvider it schedules a transport context on a task queue.
 */
package app.core;

public final class InsertTask implements Apply, ValueProvider {
    public final int index;
    public final Object first;
    public final Object second;

    public InsertTask(int index, Payload first, Payload second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public InsertTask(EventUploader taskQueue, TransportContext transportContext, int priority) {
        this.first = taskQueue;
        this.second = transportContext;
        this.index = priority;
    }

    /**
     * Valid only for instances built with the payload constructor; otherwise the casts fail.
     */
    @Override
    public void accept(Object obj) {
        ((PlayerListener) obj).onPayloadChanged(this.index, (Payload) this.first, (Payload) this.second);
    }

    @Override
    public Object get() {
        EventUploader taskQueue = (EventUploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // Passes index + 1, so a task built with priority 2 schedules with 3. The method always
        // returns null.
        taskQueue.scheduler.schedule(transportContext, this.index + 1, false);
        return null;
    }
}
