/*
 * Main-thread step posted by RemoteTipHelper.refreshTip: it tells every remote-tip listener that
 * the tip's visibility was recomputed. A throwing listener does not keep the others from running.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        for (Object listener : RemoteTipHelper.listeners) {
            try {
                ((Function0) listener).invoke();
            } catch (Throwable ignored) {
            }
        }
    }
}
