/*
 * A holder of one shared object that its users read under the name that fits them: the
 * WorkDatabase an id generator draws from, the Handler a work timer posts to, a display's metrics,
 * or the experiment flags of an image loader. It also keeps listeners that notifyListeners runs,
 * and layout hooks that a pivot layout calls around each child it lays out. The int constructor
 * records the kind a factory was made for.
 */
package app.core;

import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Callbacks2 {
    public final int kind;
    public final Object value;
    public final Object database;
    public final Object handler;
    public final Object metrics;
    public final Object flags;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int layoutDepth;

    public Callbacks2(Object value) {
        this.kind = -1;
        this.value = value;
        this.database = value;
        this.handler = value;
        this.metrics = value;
        this.flags = value;
    }

    public Callbacks2(int kind) {
        this.kind = kind;
        this.value = null;
        this.database = null;
        this.handler = null;
        this.metrics = null;
        this.flags = null;
    }

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    public void notifyListeners() {
        for (Object listener : this.listeners) {
            ((Runnable) listener).run();
        }
    }

    /** Marks a child as being laid out; afterLayout ends it and finish ends the pass. */
    public void beforeLayout(View view) {
        this.layoutDepth++;
    }

    public void afterLayout(View view) {
        if (this.layoutDepth > 0) {
            this.layoutDepth--;
        }
    }

    public void finish() {
        this.layoutDepth = 0;
    }
}
