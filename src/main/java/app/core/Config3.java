/*
 * The type of one group of measurement flags: the consent flags (MeasurementFlags5), which ProviderSingleton hands out.
 */
package app.core;

public interface Config3 {
}
