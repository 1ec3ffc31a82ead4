/*
 * The measurement client: the measurement it belongs to, the user properties set through it
 * (name to value, time and origin), and the listeners told when its collection settings change.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientHolder {
    public AppMeasurement client;
    public final HashMap<String, Object[]> properties = new HashMap<>();
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public final synchronized void setProperty(long timestamp, Object value, String origin, String name) {
        this.properties.put(name, new Object[]{value, timestamp, origin});
    }

    public final void notifyChanged() {
        for (Runnable listener : this.listeners) {
            listener.run();
        }
    }
}
