/*
 * Why the launcher may have lost its place as home: NONE when home never worked, A11Y_STOPPED
 * when accessibility is on but its service stopped, A11Y_OFF when the service ran before and is
 * now off, DEFAULT_LOST otherwise. key names the status in funnel events.
 */
package app.core;

import java.util.Locale;

public enum HealthStatus {
    NONE,
    A11Y_STOPPED,
    A11Y_OFF,
    DEFAULT_LOST;

    public final String key() {
        return name().toLowerCase(Locale.ROOT);
    }
}
