/*
 * What a ChannelRequest's fetch reports to: it belongs to that request.
 */
package app.core;

public final class ResultSubscriber {
    public final ChannelRequest request;

    public ResultSubscriber(ChannelRequest request) {
        this.request = request;
    }
}
