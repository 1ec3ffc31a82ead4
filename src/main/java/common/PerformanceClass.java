/*
 * How much drawing work a device can take; LOW gets smaller wallpapers and no animated overlay.
 */
package common;

public enum PerformanceClass {
    LOW, MEDIUM, HIGH
}
