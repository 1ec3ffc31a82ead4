/*
 * Whether consent from one source may replace consent stored from another: a source of the same
 * or higher precedence (a lower or equal number) may.
 */
package app.core;

public final class ConsentUtil {
    private ConsentUtil() {
    }

    public static boolean canOverride(int proposed, int stored) {
        return proposed <= stored;
    }
}
