/*
 * Stand-in for Firebase Performance's gauge metric, the CPU and memory readings (the library is
 * not served); no readings are taken here, so it carries nothing.
 */
package app.core;

public final class GaugeStats {
}
