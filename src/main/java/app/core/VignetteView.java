/*
 * Paints the whole view with a shader that is rebuilt each time the size changes.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

/**
 * Overlay that draws a soft radial gradient fading out to transparent.
 */
public final class VignetteView extends View {
    public final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VignetteView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The rectangle covers the full view, so the gradient alone decides what shows.
        canvas.drawRect(0, 0, getWidth(), getHeight(), vignettePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The center sits at 66% of the width and 34% of the height, with a radius of 42% of the
        // width. A 1000 by 600 view gives center (660, 204) and radius 420. CLAMP extends the last
        // stop beyond the radius.
        RadialGradient shader = new RadialGradient(
                w * 0.66f, h * 0.34f, w * 0.42f,
                new int[]{0x262F5BD6, 0x141E3A8A, 0x00000000},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        vignettePaint.setShader(shader);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // Returning false lets the view's alpha be applied without an offscreen layer.
        return false;
    }
}
