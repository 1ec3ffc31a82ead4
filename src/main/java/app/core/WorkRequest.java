/*
 * Describes a unit of work with an id and a type that can be started, queued on a TaskQueue with a
 * listener, or cancelled.
 */
package app.core;

@SuppressWarnings("all")
public interface WorkRequest {
    int getId();

    Class getType();

    void start();

    void enqueue(TaskQueue manager, Listener3 listener);

    void cancel();
}
