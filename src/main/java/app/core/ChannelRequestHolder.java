/*
 * A ChannelRequest with the executor that hears the end of its fetch (TaskRunnable3's kind 14):
 * result is the settled fetch, null until it has ended.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ChannelRequestHolder {
    public final ChannelRequest request;
    public final Executor executor;
    public volatile PendingTask result;

    public ChannelRequestHolder(ChannelRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }
}
