/*
 * The companion of DailyImageMode.
 */
package app.core;

public final class DailyImageModeCompanion {
}
