/*
 * A device state that a scheduled upload waits for.
 */
package app.core;

public enum DeviceCondition {
    DEVICE_IDLE
}
