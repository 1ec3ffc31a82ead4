/*
 * The capacity an array list grows to when it is full: the length times multiplier over divisor,
 * plus increment, and never below minimum. For 10, 3, 2, 1 and 10 that is 16.
 */
package app.core;

public final class ArrayCapacity {
    private ArrayCapacity() {
    }

    public static int grow(int length, int multiplier, int divisor, int increment, int minimum) {
        return Math.max(length * multiplier / divisor + increment, minimum);
    }
}
