/*
 * The host a task is attached to before it starts.
 */
package app.core;

public interface CallbackHost {
}
