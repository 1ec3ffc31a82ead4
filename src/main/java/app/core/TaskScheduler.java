/*
 * Keeps the named queues of scheduled calls that have calls waiting and none running; one shared
 * instance. A queue tells it through queueChanged, under its lock, when its calls changed: a queue
 * with calls left and none running is ready, an empty or busy one is not, and waiting threads are
 * woken to look again. LOGGER logs what happens to the calls at FINE.
 */
package app.core;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class TaskScheduler {
    public static final Logger LOGGER = Logger.getLogger(TaskScheduler.class.getName());
    public static final TaskScheduler SHARED = new TaskScheduler();

    public final ArrayList<CallTask> readyQueues = new ArrayList<>();

    public final void queueChanged(CallTask queue) {
        synchronized (this) {
            boolean ready = queue.currentCall == null && !queue.calls.isEmpty();
            if (!ready) {
                this.readyQueues.remove(queue);
            } else if (!this.readyQueues.contains(queue)) {
                this.readyQueues.add(queue);
            }
            notifyAll();
        }
    }
}
