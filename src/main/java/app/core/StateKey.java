/*
 * A shared state whose collectors hold the slots that a GateStrategy hands out.
 */
package app.core;

public interface StateKey {
}
