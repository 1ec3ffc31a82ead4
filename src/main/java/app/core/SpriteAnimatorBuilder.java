/*
 * Builds a 1800 ms keyframe animator that rotates, moves and scales a shape, starting from a
 * configurable frame. Every property track is keyed to the same six keyTimes, so each value array
 * must keep exactly six entries in step with it.
 */
package app.core;

import android.animation.ValueAnimator;
import android.util.Log;

public final class SpriteAnimatorBuilder extends ShapeDecoration {
    public final int startFrame;

    public SpriteAnimatorBuilder(int startFrame) {
        super(1);
        this.startFrame = startFrame;
    }

    @Override
    public final ValueAnimator createAnimator() {
        float[] keyTimes = {0.0f, 0.25f, 0.5f, 0.51f, 0.75f, 1.0f};
        KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        // Rotation makes one full negative turn. The keys at 0.5 and 0.51 hold -179 and -180, a
        // one-degree step squeezed into a very short interval.
        Integer[] rotateValues = {0, -90, -179, -180, -270, -360};
        builder.addIntKeyframes(keyTimes, PropertyDrawable.ROTATE, rotateValues);
        // Paired with the Y track, the offsets run (0,0), (0.75,0), (0.75,0.75), hold until 0.51,
        // then go to (0,0.75) and back to (0,0), tracing a square.
        Float[] translateXValues = {Float.valueOf(0.0f), Float.valueOf(0.75f), Float.valueOf(0.75f), Float.valueOf(0.75f), Float.valueOf(0.0f), Float.valueOf(0.0f)};
        builder.addFloatKeyframes(keyTimes, PropertyDrawable.TRANSLATE_X_PERCENT, translateXValues);
        Float[] translateYValues = {Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.75f), Float.valueOf(0.75f), Float.valueOf(0.75f), Float.valueOf(0.0f)};
        builder.addFloatKeyframes(keyTimes, PropertyDrawable.TRANSLATE_Y_PERCENT, translateYValues);
        // Scale dips to 0.5 at the quarter and three-quarter keys and is back at full size at 0,
        // 0.5, 0.51 and 1.
        Float[] scaleValues = {Float.valueOf(1.0f), Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(0.5f), Float.valueOf(1.0f)};
        builder.addFloatKeyframes(keyTimes, PropertyDrawable.SCALE, scaleValues);
        builder.duration = 1800L;
        builder.setKeyTimes(keyTimes);
        int startFrame = this.startFrame;
        // A negative start frame is logged and clamped to 0 rather than rejected.
        if (startFrame < 0) {
            Log.w("SpriteAnimatorBuilder", "startFrame should always be non-negative");
            startFrame = 0;
        }
        builder.startFrame = startFrame;
        return builder.build();
    }
}
