/*
 * The type of one group of measurement flags: the client telemetry flags (MeasurementFlags3).
 */
package app.core;

public interface MeasurementFlagSource {
}
