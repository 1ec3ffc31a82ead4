/*
 * The state of a screen that may be kept awake; keepAwake is set once the idle timer has run long
 * enough.
 */
package app.core;

public final class SurfaceState {
    public boolean keepAwake;
}
