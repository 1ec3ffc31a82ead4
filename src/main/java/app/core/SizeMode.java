/*
 * Which side of a layout axis an item size may pin to the parent's edge: none, the minimum side,
 * the maximum side, or both. In RTL the minimum side is the end.
 */
package app.core;

public enum SizeMode {
    NONE,
    MIN,
    MAX,
    MIN_MAX
}
