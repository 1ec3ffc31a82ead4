/*
 * Runnable that, when run, wraps the stored code and start/end times in a Reply and sends it with
 * tag 1006 through the holder's listener. The target message is resolved from the last item of the
 * listener context's list, or from null when that list is empty.
 */
package app.core;

import core.ImmutableList;

public final class DispatchTask2 implements Runnable {
    public final HandlerHolder dispatcher;
    public final int code;
    public final long startTime;
    public final long endTime;

    public DispatchTask2(HandlerHolder dispatcher, int code, long startTime, long endTime) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        AnalyticsDispatcher listener = dispatcher.listener;
        RailContext context = (RailContext) listener.queueHolder;
        ImmutableList list = (ImmutableList) context.declaredProviders;
        Message2 message = listener.resolve(list.isEmpty() ? null : (PositionedValue) MediaUtil.lastElement(list));
        listener.send(message, 1006, new Reply(message, code, startTime, endTime));
    }
}
