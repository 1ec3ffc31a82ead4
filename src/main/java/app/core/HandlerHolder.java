/*
 * Pairs a Handler with a Callback4 listener and a mutable pending flag that starts false.
 */
package app.core;

import android.os.Handler;

public final class HandlerHolder {

    public boolean pending;

    public final Handler handler;

    public final Callback4 listener;

    public HandlerHolder(Handler handler, Callback4 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
