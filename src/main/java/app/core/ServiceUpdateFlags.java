/*
 * The type of one group of measurement flags: the service update flags (MeasurementFlags2).
 */
package app.core;

public interface ServiceUpdateFlags {
}
