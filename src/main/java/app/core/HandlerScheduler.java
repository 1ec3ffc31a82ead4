/*
 * A coroutine dispatcher that posts to a Handler: kotlinx's handler dispatcher, built from the
 * handler, with invokeImmediately saying whether work already on its thread may run at once.
 */
package app.core;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class HandlerScheduler {
    public final HandlerDispatcher dispatcher;

    public HandlerScheduler(Handler handler, boolean invokeImmediately) {
        HandlerDispatcher posting = HandlerDispatcherKt.from(handler, null);
        this.dispatcher = invokeImmediately ? posting.getImmediate() : posting;
    }
}
