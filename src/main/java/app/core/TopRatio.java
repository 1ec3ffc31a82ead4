/*
 * Ratio constants, each checked at class load against the rule that a top ratio lies in 0 to 1 or
 * equals exactly -1.
 */
package app.core;

public abstract class TopRatio {
    public static final float HALF_RATIO;
    public static final float NONE_RATIO;
    public static final float FULL_RATIO;

    static {
        checkTopRatio(0f);
        HALF_RATIO = 0.5f;
        checkTopRatio(HALF_RATIO);
        NONE_RATIO = -1f;
        checkTopRatio(-1f);
        FULL_RATIO = 1f;
        checkTopRatio(1f);
    }

    public static void checkTopRatio(float topRatio) {
        // For example, 0.5 passes the range test, -1 fails it but matches the sentinel, and 1.5 or
        // NaN throw.
        if (!(topRatio >= 0 && topRatio <= 1)) {
            if (topRatio != -1f) {
                throw new IllegalStateException("topRatio should be in [0..1] range or -1");
            }
        }
    }
}
