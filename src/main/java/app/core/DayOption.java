/*
 * One weekday of a lock window: its bit in the days mask and the string that labels it.
 */
package app.core;

public final class DayOption {
    public final int mask;
    public final int labelRes;

    public DayOption(int mask, int labelRes) {
        this.mask = mask;
        this.labelRes = labelRes;
    }
}
