/*
 * Each method forwards directly to one platform call for back-gesture events, fling and velocity
 * queries, text line height and accessibility nodes, with no version check or fallback, so callers
 * must only reach them where the platform provides those methods.
 */
package app.core;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.window.BackEvent;

/** Thin wrappers around newer platform methods. */
public abstract class PlatformCompat {

    public static float getBackProgress(BackEvent event) {

        return event.getProgress();
    }

    public static int getBackSwipeEdge(BackEvent event) {

        return event.getSwipeEdge();
    }

    public static float getBackTouchX(BackEvent event) {

        return event.getTouchX();
    }

    public static float getBackTouchY(BackEvent event) {

        return event.getTouchY();
    }

    /**
     * The three ints are forwarded in the same order, so callers must pass them in the platform
     * method's parameter order.
     */
    public static int getMaxFlingVelocity(ViewConfiguration vc, int source, int axis, int orientation) {

        return vc.getScaledMaximumFlingVelocity(source, axis, orientation);
    }

    public static int getMinFlingVelocity(ViewConfiguration vc, int source, int axis, int orientation) {

        return vc.getScaledMinimumFlingVelocity(source, axis, orientation);
    }

    public static float getVelocityAxis(VelocityTracker vt, int axis) {

        return vt.getAxisVelocity(axis);
    }

    /**
     * unit is a TypedValue complex unit such as TypedValue.COMPLEX_UNIT_SP, applied to lineHeight.
     */
    public static void setLineHeightCompat(TextView tv, int unit, float lineHeight) {

        tv.setLineHeight(unit, lineHeight);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {

        return node.isAccessibilityDataSensitive();
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {

        return node.getContainerTitle();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {

        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Fills outBounds in place instead of returning a new Rect.
     */
    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {

        node.getBoundsInWindow(outBounds);
    }
}
