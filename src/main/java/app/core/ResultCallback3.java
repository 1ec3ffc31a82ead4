/*
 * Receives a single Outcome when an operation finishes.
 */
package app.core;

@FunctionalInterface
public interface ResultCallback3 {
    void handle(Outcome result);
}
