/*
 * The state of a future that its field updaters change by compare-and-set: the value once it is
 * set, the stack of listeners to run on completion and the stack of threads waiting for it.
 */
package app.core;

public class ApiLogTag {
    public volatile Object value;
    public volatile CallbackNode listeners;
    public volatile WaiterNode waiters;
}
