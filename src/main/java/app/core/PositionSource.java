/*
 * The owner of positions that a WorkCoordinator keeps two position maps for.
 */
package app.core;

public interface PositionSource {
}
