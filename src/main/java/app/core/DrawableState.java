/*
 * Constant state shared by drawables built from one GIF frame loader. Both newDrawable variants return
 * a new AnimatedImageModel bound to this state and ignore the Resources argument. It reports no
 * changing configurations.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public final FrameSequenceLoader drawableData;

    public DrawableState(FrameSequenceLoader drawableData) {
        this.drawableData = drawableData;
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
