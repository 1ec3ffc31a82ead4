/*
 * Collects keyframe tracks for one drawable and builds the animator that plays them: each track
 * gives a property its values at the key times, all tracks run together for duration and repeat
 * without end. startFrame is the key index the animation starts from.
 */
package app.core;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class KeyframeAnimatorBuilder {
    public final Object target;
    public final ArrayList<PropertyValuesHolder> tracks = new ArrayList<>();
    public long duration = 2000L;
    public float[] keyTimes;
    public int startFrame;

    public KeyframeAnimatorBuilder(Object target) {
        this.target = target;
    }

    public final void addIntKeyframes(float[] times, Property property, Integer[] values) {
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofInt(times[i], values[i]);
        }
        tracks.add(PropertyValuesHolder.ofKeyframe(property, frames));
    }

    public final void addFloatKeyframes(float[] times, Property property, Float[] values) {
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofFloat(times[i], values[i]);
        }
        tracks.add(PropertyValuesHolder.ofKeyframe(property, frames));
    }

    public final void setKeyTimes(float[] keyTimes) {
        this.keyTimes = keyTimes;
    }

    public final ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, tracks.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        if (keyTimes != null && startFrame > 0) {
            animator.setCurrentFraction(keyTimes[Math.min(startFrame, keyTimes.length - 1)]);
        }
        return animator;
    }
}
