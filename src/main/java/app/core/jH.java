/*
 * A view's focus zoom: animate(select, immediate) moves a focus level between 0 and 1 over a
 * short time, and the view is scaled from 1 up to the given scale along it.
 */
package app.core;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class jH implements TimeAnimator.TimeListener, AimatorInterface3 {
    private static final int DURATION_MS = 150;

    public final View view;
    public final float scaleDiff;
    public float focusLevel;
    public float focusLevelStart;
    public float focusLevelDelta;
    public final TimeAnimator animator = new TimeAnimator();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public jH(View view, float scale) {
        this.view = view;
        this.scaleDiff = scale - 1.0f;
        animator.setTimeListener(this);
    }

    public void setFocusLevel(float level) {
        focusLevel = level;
        float scale = 1.0f + scaleDiff * level;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public void animate(boolean select, boolean immediate) {
        animator.end();
        float end = select ? 1.0f : 0.0f;
        if (immediate) {
            setFocusLevel(end);
        } else if (focusLevel != end) {
            focusLevelStart = focusLevel;
            focusLevelDelta = end - focusLevelStart;
            animator.start();
        }
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        float fraction;
        if (totalTime >= DURATION_MS) {
            fraction = 1.0f;
            animator.end();
        } else {
            fraction = (float) (totalTime / (double) DURATION_MS);
        }
        setFocusLevel(focusLevelStart + interpolator.getInterpolation(fraction) * focusLevelDelta);
    }
}
