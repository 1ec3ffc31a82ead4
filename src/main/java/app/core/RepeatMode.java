/*
 * How a list's positions repeat past its end: OFF maps each index to itself, ALL wraps it into
 * 0..count-1.
 */
package app.core;

public enum RepeatMode {
    OFF,
    ALL;

    /** The position inside a list of count items that index stands for. */
    public int map(int index, int count) {
        return this == OFF ? index : Math.floorMod(index, count);
    }
}
