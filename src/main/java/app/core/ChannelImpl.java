/*
 * A coroutine channel with a buffer of the given capacity whose senders suspend when it is full:
 * kotlinx.coroutines' BufferedChannel (0 is a rendezvous, Integer.MAX_VALUE unlimited).
 */
package app.core;

import kotlinx.coroutines.channels.BufferedChannel;

public class ChannelImpl extends BufferedChannel {
    /** Marks a buffer cell that holds no element. */
    public static final Object SENTINEL = new Object();

    public ChannelImpl(int capacity) {
        super(capacity, null);
    }
}
