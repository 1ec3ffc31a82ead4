/*
 * The state a SpotlightFragment may keep between its views; the fragment reads nothing from it yet.
 */
package app.core;

public final class SpotlightState {
}
