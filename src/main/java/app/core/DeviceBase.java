/*
 * Base of the device descriptions that crash reports carry.
 */
package app.core;

public abstract class DeviceBase {
}
