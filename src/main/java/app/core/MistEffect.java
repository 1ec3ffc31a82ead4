/*
 * The standby scene "Mist": a cool blue-grey sky with banks of mist that drift slowly across it,
 * each one a soft ellipse that fades out at its edge. A cached overlay image, once delivered to
 * overlayBitmap, is drawn over the sky and under the mist.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public final class MistEffect extends BaseRenderer {
    /** Each bank: height (0..1 of the view), width (of the view), seconds per crossing, alpha. */
    private static final float[][] BANKS = {
            {0.30f, 0.9f, 140.0f, 0.20f},
            {0.55f, 1.2f, 190.0f, 0.26f},
            {0.78f, 1.0f, 110.0f, 0.18f},
    };

    public Bitmap overlayBitmap;
    private LinearGradient sky;

    public MistEffect(ValueBox host) {
        super(host);
    }

    @Override
    public void onResize() {
        this.sky = GradientUtils.linearGradient(-1, this.width, this.height,
                new int[]{0xFF2C3A48, 0xFF5B6E80, 0xFF8FA3B8}, new float[]{0.0f, 0.6f, 1.0f});
    }

    @Override
    public void drawFrame(Canvas canvas, MotionState state) {
        GradientUtils.fillRectWithShader(canvas, this.paint, this.sky, this.width, this.height);
        if (this.overlayBitmap != null) {
            this.paint.setAlpha(160);
            BaseRenderer.drawBackground(this, canvas, this.overlayBitmap, this.paint, 0.0f, 0.0f, 0.0f, 150);
            this.paint.setAlpha(255);
        }
        float seconds = state.elapsedSeconds;
        for (float[] bank : BANKS) {
            float bankWidth = bank[1] * this.width;
            float bankHeight = bankWidth * 0.28f;
            // Each bank enters at the left edge and leaves at the right, then starts over.
            float phase = (seconds % bank[2]) / bank[2];
            float cx = -bankWidth / 2 + phase * (this.width + bankWidth);
            float cy = bank[0] * this.height;
            int white = GradientUtils.packArgb(bank[3], 230, 238, 245);
            RadialGradient fog = new RadialGradient(0.0f, 0.0f, bankWidth / 2,
                    new int[]{white, GradientUtils.packArgb(0.0f, 230, 238, 245)}, null, Shader.TileMode.CLAMP);
            canvas.save();
            canvas.translate(cx, cy);
            canvas.scale(1.0f, bankHeight / bankWidth);
            this.paint.setShader(fog);
            canvas.drawCircle(0.0f, 0.0f, bankWidth / 2, this.paint);
            this.paint.setShader(null);
            canvas.restore();
        }
    }

    @Override
    public void release() {
        this.overlayBitmap = null;
    }
}
