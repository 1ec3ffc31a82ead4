/*
 * Created with each device identifier; it keeps no state of its own.
 */
package app.core;

public final class DeviceIdSupport {
}
