/*
 * The layout state of one scroll axis of a two-axis Scope (kind 7), which prints its horizontal
 * and vertical AxisState.
 */
package app.core;

public final class AxisState {
}
