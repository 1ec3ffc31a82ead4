/*
 * A request for one key from a client that is connected first: TaskRunnable3 (kind 14) connects
 * the client, fetches the key with a ResultSubscriber for this request and listens for the end of
 * the fetch (a CompletionSource) on the holder's executor.
 */
package app.core;

public final class ChannelRequest {
    public final Client client;
    public final Object key;

    public ChannelRequest(Client client, Object key) {
        this.client = client;
        this.key = key;
    }

    /** A client that hands out its connection. */
    public interface Client {
        Connection connect();
    }

    /** A connected client: fetch reads key, tells the subscriber what comes and settles the task. */
    public interface Connection {
        CompletionSource fetch(Object key, ResultSubscriber subscriber);
    }
}
