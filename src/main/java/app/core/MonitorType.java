/*
 * Lists three monitor kinds, including Crashlytics and performance monitoring.
 */
package app.core;

public enum MonitorType {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
