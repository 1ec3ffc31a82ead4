/*
 * The measurement's settings: whether a feature flag is on for an app.
 */
package app.core;

public final class MeasurementConfig {
    public boolean isEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(appId));
    }
}
