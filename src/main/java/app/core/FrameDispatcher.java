/*
 * Holds the callbacks waiting for the next frame. dispatch (TaskRunnable3's kind 9) runs each of
 * them once, in the order they were added; a callback added while they run waits for the next
 * dispatch.
 */
package app.core;

import java.util.ArrayList;

public final class FrameDispatcher {
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    public static void dispatch(FrameDispatcher dispatcher) {
        ArrayList<Runnable> due;
        synchronized (dispatcher.callbacks) {
            due = new ArrayList<>(dispatcher.callbacks);
            dispatcher.callbacks.clear();
        }
        for (Runnable callback : due) {
            callback.run();
        }
    }
}
