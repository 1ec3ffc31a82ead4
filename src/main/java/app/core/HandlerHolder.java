/*
 * Pairs a Handler with a AnalyticsDispatcher listener and a mutable pending flag that starts false.
 */
package app.core;

import android.os.Handler;

public final class HandlerHolder {

    public boolean pending;

    public final Handler handler;

    public final AnalyticsDispatcher listener;

    public HandlerHolder(Handler handler, AnalyticsDispatcher listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
