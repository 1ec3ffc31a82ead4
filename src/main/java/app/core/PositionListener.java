/*
 * Told about the positions that a WorkCoordinator keeps for its PositionSource.
 */
package app.core;

public interface PositionListener {
}
