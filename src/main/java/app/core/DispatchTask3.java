/*
 * Runnable whose behaviour depends on a mode fixed at construction. Mode 0 first runs every
 * listener in Dispatcher2.listeners and then the callback if one is set. Modes 1 and 3 to 6 only
 * run the callback. Mode 2 and every other mode run the callback and then notify a listener set if
 * a shared list reference changed. The constructor that takes a scope always picks mode 0 and does
 * not keep the scope.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import java.util.Iterator;
import java.util.List;

public final class DispatchTask3 implements Runnable {
    public final int mode;
    public final Task3 callback;

    public DispatchTask3(Task3 callback, CoroutineScope scope) {
        this.mode = 0;
        this.callback = callback;
    }

    public DispatchTask3(int mode, Task3 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Task3 callback0 = this.callback;
                Iterator it0 = Dispatcher2.listeners.iterator();

                while (it0.hasNext()) {
                    Task3 listener0 = (Task3) it0.next();

                    // A listener that throws is ignored, so the remaining listeners and the
                    // callback still run.
                    try {
                        listener0.execute();
                    } catch (Throwable ignored) {
                    }
                }

                if (callback0 != null) {
                    // Unlike listener errors, an exception from the callback is not caught and
                    // leaves run.
                    callback0.execute();
                }
                return;
            case 1:
                this.callback.execute();
                return;
            case 2:
                Task3 callback2 = this.callback;
                List oldList2 = NotificationUtils.pending;
                callback2.execute();
                List newList2 = NotificationUtils.pending;
                // This is a reference comparison: listeners fire only when the callback replaced
                // NotificationUtils.pending with another list object, not when it only changed the
                // old list's contents.
                if (oldList2 != newList2) {
                    Iterator<Task3> it2 = NotificationUtils.listeners.iterator();

                    while (it2.hasNext()) {
                        Task3 listener2 = (Task3) AppHelpers2.requireNonNull(it2.next());

                        try {
                            listener2.execute();
                        } catch (Throwable ignored) {
                        }
                    }
                }

                return;
            case 3:
                this.callback.execute();
                return;
            case 4:
                this.callback.execute();
                return;
            case 5:
                this.callback.execute();
                return;
            case 6:
                this.callback.execute();
                return;
            default:
                Task3 callback1 = this.callback;
                List oldList1 = NotificationHelper.CURRENT_ITEMS;
                // Here the callback's return value itself becomes CURRENT_ITEMS, so returning the
                // same list instance notifies no listener.
                NotificationHelper.CURRENT_ITEMS = (List) callback1.execute();
                List newList1 = NotificationHelper.CURRENT_ITEMS;
                if (oldList1 != newList1) {
                    Iterator<Task3> it1 = NotificationHelper.LISTENERS.iterator();

                    while (it1.hasNext()) {
                        Task3 listener1 = (Task3) AppHelpers2.requireNonNull(it1.next());

                        try {
                            listener1.execute();
                        } catch (Throwable ignored) {
                        }
                    }
                }
        }
    }
}
