/*
 * The blur that the crossfading backdrop images draw with (API 31 and later): a Gaussian blur of
 * BLUR_RADIUS px on both axes, clamping at the edges so the borders stay opaque. The app's
 * window blurs use the same radius.
 */
package app.core;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class RenderEffects {
    public static final float BLUR_RADIUS = 60f;

    private RenderEffects() {
    }

    public static RenderEffect createBlur() {
        return RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP);
    }
}
