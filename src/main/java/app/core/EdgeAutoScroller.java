/*
 * Scrolls a list automatically while a touch stays near its edges. onTouch sends each down and
 * move position through computeScrollDelta, which calls computeEdgeFactor for both sides of each
 * axis and stores the signed result per axis in scrollState. If scrolling is not active yet and
 * canScrollInDirection finds room to move vertically, onTouch starts a runnable. Up and cancel
 * call advanceScroll. The active, animating and postPending flags carry state from one call to the
 * next.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.lang.reflect.Field;

public final class EdgeAutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final DropDownList boundView;
    public final DropDownList listView;

    public final int edgeMode;
    /**
     * Per-axis tuning values: index 0 is x and index 1 is y, matching the axis argument of
     * computeScrollDelta.
     */
    public final float[] edgeRatio;
    public final float[] maxScroll;
    public final float[] speedFactor;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final int scrollDelay;
    public boolean enabled;

    public TaskRunnable2 scrollRunnable;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public boolean active;
    public boolean animating;
    public boolean touchDown;
    public final ScrollState scrollState;
    /**
     * Set once a start has been scheduled or run, and cleared on every down, so only the first
     * start after a down is delayed.
     */
    public boolean postPending;

    public EdgeAutoScroller(DropDownList view) {
        float density = Resources.getSystem().getDisplayMetrics().density;

        scrollState = new ScrollState();

        edgeRatio = new float[]{0, 0};
        maxScroll = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        speedFactor = new float[]{0, 0};
        minVelocity = new float[]{0, 0};
        maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

        boundView = view;

        // Rounds to whole pixels before dividing by 1000. At density 2.0 this gives 3150 / 1000 =
        // 3.15, and the minimum below gives 630 / 1000 = 0.63.
        maxVelocity[0] = (int) (1575 * density + .5f) / 1000.f;
        maxVelocity[1] = maxVelocity[0];

        minVelocity[0] = (int) (315 * density + .5f) / 1000.f;
        minVelocity[1] = minVelocity[0];

        edgeMode = 1;
        maxScroll[0] = Float.MAX_VALUE;
        maxScroll[1] = Float.MAX_VALUE;
        edgeRatio[0] = 0.2f;
        edgeRatio[1] = 0.2f;
        speedFactor[0] = 1f / 1000;
        speedFactor[1] = 1f / 1000;

        scrollDelay = TAP_TIMEOUT;

        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1;
        scrollState.offset = 0;
        scrollState.accelerationTime = 500;
        scrollState.scrollDuration = 500;

        listView = view;
    }

    /**
     * Returns a negative value near the low edge, a positive value near the high edge and zero in
     * between. For size 1000 the band is 200. At pos 50, lowAmt is 0.75 and highAmt is 0. The
     * interpolator squares 0.75 to 0.5625, and with boundSize 1000 that speed is raised to
     * minVelocity (0.63 at density 2), so the method returns -0.63.
     */
    public final float computeScrollDelta(int axis, float pos, float size, float boundSize) {
        float edge = clamp(edgeRatio[axis] * size, 0, maxScroll[axis]);
        float lowAmt = computeEdgeFactor(pos, edge);
        float highAmt = computeEdgeFactor(size - pos, edge);

        float diff = highAmt - lowAmt;
        float f;

        if (diff < 0) {
            f = -interpolator.getInterpolation(-diff);
            f = clamp(f, -1, 1);
        } else if (diff > 0) {
            f = interpolator.getInterpolation(diff);
            f = clamp(f, -1, 1);
        } else {
            f = 0;
        }

        // Returning early matters here: the clamp below would otherwise raise a zero result to
        // minVelocity.
        if (f == 0) return 0;

        float sp = speedFactor[axis];
        float mn = minVelocity[axis];
        float mx = maxVelocity[axis];
        float velocity = sp * boundSize;

        if (f > 0) return clamp(f * velocity, mn, mx);

        float fv = clamp(-f * velocity, mn, mx);
        return -fv;
    }

    public final boolean canScrollInDirection() {
        float yDelta = scrollState.y;
        // When y is 0 this is 0/0, which is NaN, and the int cast turns NaN into 0, so a zero
        // delta returns false.
        float sign = yDelta / Math.abs(yDelta);
        Math.abs(scrollState.x);
        int dy = (int) sign;

        if (dy == 0) return false;

        int count = listView.getCount();
        if (count == 0) {
            return false;
        }

        int children = listView.getChildCount();
        int firstPos = listView.getFirstVisiblePosition();

        if (dy > 0) {
            // The last item is attached, so scrolling down is possible only while its bottom is
            // below the view's height.
            if (firstPos + children >= count) {
                View lastChild = listView.getChildAt(children - 1);
                if (lastChild.getBottom() <= listView.getHeight()) return false;
            }
            return true;
        }

        if (firstPos > 0) {
            return true;
        }

        View first = listView.getChildAt(0);
        return first.getTop() < 0;
    }

    /**
     * While animating is set, this only clears active. Otherwise it clamps the time since
     * startTime to 0..scrollDuration (700 ms with a 500 ms duration stores 500) and records a
     * velocity.
     */
    public final void advanceScroll() {
        if (animating) {
            active = false;
            return;
        }

        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - scrollState.startTime);
        int duration = scrollState.scrollDuration;
        int deltaTime = elapsed > duration ? duration : (elapsed < 0 ? 0 : elapsed);

        scrollState.delta = deltaTime;
        scrollState.velocity = scrollState.computeVelocity(now);
        scrollState.lastTime = now;
    }

    /**
     * With maxDistance 200, distance 50 gives 0.75 and any distance of 200 or more gives 0. A
     * negative distance, meaning a touch beyond the view, gives 1 only in mode 1 while active. A
     * zero maxDistance returns 0 before any division can happen.
     */
    public final float computeEdgeFactor(float distance, float maxDistance) {
        if (maxDistance == 0) return 0;

        switch (edgeMode) {
            case 0:
            case 1:
                if (distance < maxDistance) {
                    if (distance >= 0) {
                        return 1 - distance / maxDistance;
                    }
                    if (active && edgeMode == 1) return 1;
                }
                break;
            case 2:
                if (distance < 0) {
                    return distance / -maxDistance;
                }
        }

        return 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!enabled) return false;

        // Action 0 falls through into move handling at 2, so a down both resets postPending and
        // evaluates the position. Action 1 falls into default. Every path returns false, so the
        // event is never consumed.
        switch (event.getActionMasked()) {
            case 0:
                touchDown = true;
                postPending = false;
            case 2:
                float x = event.getX();
                float y = event.getY();
                float deltaX = computeScrollDelta(0, x, view.getWidth(), boundView.getWidth());
                float deltaY = computeScrollDelta(1, y, view.getHeight(), boundView.getHeight());

                scrollState.x = deltaX;
                scrollState.y = deltaY;

                if (!active && canScrollInDirection()) {
                    if (scrollRunnable == null) {
                        scrollRunnable = new TaskRunnable2(3, this);
                    }

                    active = true;
                    animating = true;

                    // The first start after a down is posted with the tap-timeout delay; later
                    // starts run immediately.
                    if (!postPending && scrollDelay > 0) {
                        Field viewField = FieldHolder.cachedField;
                        boundView.postOnAnimationDelayed(scrollRunnable, scrollDelay);
                    } else {
                        scrollRunnable.run();
                    }

                    postPending = true;
                }
                break;
            case 3:
                advanceScroll();
                break;
            case 1:
                advanceScroll();
            default:
                return false;
        }

        return false;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

}
