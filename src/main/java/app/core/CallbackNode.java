/*
 * Singly linked node that pairs a runnable with the executor meant to run it; `EMPTY` is a shared
 * sentinel whose runnable and executor are both null.
 */
package app.core;

import java.util.concurrent.Executor;

public final class CallbackNode {
    public static final CallbackNode EMPTY = new CallbackNode();

    public final Runnable runnable;
    public final Executor executor;
    public CallbackNode next;

    public CallbackNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public CallbackNode() {
        this.runnable = null;
        this.executor = null;
    }
}
