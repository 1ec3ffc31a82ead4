/*
 * One item of the loading spinner's ring. Kind 1 is a dot that grows from nothing and shrinks
 * back; kind 3 is a square that lights up at once and fades out. Both loop every 1200 ms, so the
 * ring's staggered start delays make the pulse run around it.
 */
package app.core;

import android.animation.ValueAnimator;

public final class SpinnerItemDrawable extends ShapeDecoration {
    public final int kind;
    public final boolean flag;

    public SpinnerItemDrawable(int kind, boolean flag) {
        super(kind == 1 ? 0 : 1);
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public ValueAnimator createAnimator() {
        KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        float[] keyTimes;
        if (kind == 1) {
            keyTimes = new float[]{0.0f, 0.5f, 1.0f};
            builder.addFloatKeyframes(keyTimes, PropertyDrawable.SCALE, new Float[]{0.0f, 1.0f, 0.0f});
        } else {
            keyTimes = new float[]{0.0f, 0.39f, 0.4f, 1.0f};
            builder.addIntKeyframes(keyTimes, PropertyDrawable.ALPHA, new Integer[]{0, 0, 255, 0});
        }
        builder.duration = 1200L;
        builder.setKeyTimes(keyTimes);
        return builder.build();
    }
}
