/*
 * A loading indicator that stacks a vignette background and two dots, each filling the layout. Its
 * animation is a TaskRunnable2 posted to a main-looper Handler. startAnimation posts it only when
 * the view is enabled, not already animating and visible. stopAnimation clears the flag and
 * removes pending posts, and detaching from the window calls it. Whether the view is enabled is
 * decided once, in the constructor, from the device configuration.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import common.PerformanceClass;

public final class LoadingIndicatorView extends FrameLayout {
    public boolean animating;
    public final VignetteView background;
    public final DotView leftDot;
    public final DotView rightDot;

    public final Handler handler;
    public final boolean enabled;

    public final long startTime;
    public final TaskRunnable2 animator;

    public LoadingIndicatorView(Context context) {
        super(context, null);
        this.leftDot = new DotView(context, 11, 55);
        this.rightDot = new DotView(context, 29, 45);
        this.background = new VignetteView(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.startTime = System.currentTimeMillis();
        boolean parsedEnabled;
        try {
            // The indicator is enabled unless the device profile's performance tier is LOW. Any
            // Throwable while loading disables it instead of failing construction.
            DeviceProfile configuration = DeviceInfoProvider.INSTANCE.get(context);
            parsedEnabled = configuration.tier != PerformanceClass.LOW;
        } catch (Throwable throwable) {
            parsedEnabled = false;
        }
        this.enabled = parsedEnabled;
        this.animator = new TaskRunnable2(17, this);

        setFocusable(false);
        // The value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this
        // purely decorative view.
        setImportantForAccessibility(2);
        // Children are added back to front: background first, then the left and right dots on top.
        addView(this.background, new LayoutParams(-1, -1));
        addView(this.leftDot, new LayoutParams(-1, -1));
        addView(this.rightDot, new LayoutParams(-1, -1));
    }

    public static final float interpolate(LoadingIndicatorView view, float time, float duration) {
        // Maps time to a sine wave scaled into 0..1 with period duration. For example, time 0
        // gives (0+1)/2 = 0.5, time = duration/4 gives (1+1)/2 = 1.0, and time = 3*duration/4
        // gives 0.0.
        return (((float) Math.sin((double) ((time * 6.2831855f) / duration))) + 1.0f) / 2.0f;
    }

    public final void stopAnimation() {
        this.animating = false;
        this.handler.removeCallbacks(this.animator);
    }

    public final void startAnimation() {
        // The animating flag keeps repeated starts from posting the animator more than once.
        if (this.enabled && !this.animating && getVisibility() == VISIBLE) {
            this.animating = true;
            this.handler.post(this.animator);
        }
    }

    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
