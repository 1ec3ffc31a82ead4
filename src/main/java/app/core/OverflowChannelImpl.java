/*
 * A coroutine channel whose full buffer drops elements instead of suspending the sender:
 * kotlinx.coroutines' ConflatedBufferedChannel. The policy counts from 1 as createChannel passes
 * it: 2 drops the oldest element, 3 the newest.
 */
package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public class OverflowChannelImpl extends ConflatedBufferedChannel {
    public OverflowChannelImpl(int capacity, int policy) {
        super(capacity, BufferOverflow.values()[policy - 1], null);
    }
}
