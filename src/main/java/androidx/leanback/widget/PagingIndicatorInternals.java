/*
 * The parts of leanback's PagingIndicator that it keeps to its own package: the layout direction,
 * the dot's diameter and radius, the arrow-to-background ratio and the selected dot's foreground
 * colour. The app's dot animation state (app.core.PagingAnimator) works through them.
 */
package androidx.leanback.widget;

public final class PagingIndicatorInternals {
    private PagingIndicatorInternals() {
    }

    public static boolean isLtr(PagingIndicator indicator) {
        return indicator.mIsLtr;
    }

    public static int dotDiameter(PagingIndicator indicator) {
        return indicator.mDotDiameter;
    }

    public static int dotRadius(PagingIndicator indicator) {
        return indicator.mDotRadius;
    }

    public static float arrowToBgRatio(PagingIndicator indicator) {
        return indicator.mArrowToBgRatio;
    }

    public static int dotFgSelectColor(PagingIndicator indicator) {
        return indicator.mDotFgSelectColor;
    }
}
