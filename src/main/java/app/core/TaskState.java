/*
 * A future whose value, waiting threads and listeners the atomic helpers of AppUtils3 swap in
 * place.
 */
package app.core;

public abstract class TaskState {
    public volatile Object value;
    public volatile CallbackNode listeners;
    public volatile LazyThreadHolder waiters;
}
