/*
 * Whether consent from one source may replace consent stored from another: a source of the same
 * or higher precedence (a lower or equal number) may. fromChar reads a consent level from its
 * one-character form.
 */
package app.core;

public final class ConsentUtil {
    private ConsentUtil() {
    }

    public static boolean canOverride(int proposed, int stored) {
        return proposed <= stored;
    }

    /** An unknown character gives UNINITIALIZED. */
    public static ConsentValue fromChar(char code) {
        for (ConsentValue value : ConsentValue.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return ConsentValue.UNINITIALIZED;
    }
}
