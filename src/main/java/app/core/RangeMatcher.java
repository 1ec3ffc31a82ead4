/*
 * Single-method contract that tests five int arguments for a range match; each implementation
 * defines what they mean.
 */
package app.core;

public interface RangeMatcher {
    boolean isInRange(int i, int i2, int i3, int i4, int i5);
}
