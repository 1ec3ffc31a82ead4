/*
 * A holder of a display mode; BaseModeHolder is its base.
 */
package app.core;

public interface ModeServiceInterface {
}
