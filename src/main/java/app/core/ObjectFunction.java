/*
 * An event handed to one listener together with the callback that the listener set passes along:
 * handle delivers it, as TaskAdapter does for a PlaybackReporter.
 */
package app.core;

public interface ObjectFunction {
    void handle(Object listener, Mapper callback);
}
