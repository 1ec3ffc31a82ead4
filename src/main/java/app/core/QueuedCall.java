/*
 * A call that waits in or runs from the dispatcher Scope; hostCallCount is shared by the calls to
 * one host, so at most five of them run at once.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueuedCall {
    public AtomicInteger hostCallCount = new AtomicInteger(0);
}
