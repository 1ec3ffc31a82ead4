/*
 * An event handed to each listener of a set: accept delivers it to one listener, such as a
 * PlayerListener or a PlaybackReporter.
 */
package app.core;

public interface Apply {
    void accept(Object listener);
}
