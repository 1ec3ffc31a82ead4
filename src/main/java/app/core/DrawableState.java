/*
 * Constant state shared by drawables built from one FrameSequenceLoader. Both newDrawable variants
 * return a new AnimatedImageModel bound to this state and ignore the Resources argument. It reports no
 * changing configurations.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public final FrameSequenceLoader frameLoader;

    public DrawableState(FrameSequenceLoader frameLoader) {
        this.frameLoader = frameLoader;
    }

    @Override
    public final Drawable newDrawable() {
        return new AnimatedImageModel(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new AnimatedImageModel(this);
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
