/*
 * A coroutine waiting for a Logger3 lock, as its release-on-cancel handler is made with it; the
 * handler only releases the lock and keeps nothing of the waiter.
 */
package app.core;

public final class DelegateHolder {
}
