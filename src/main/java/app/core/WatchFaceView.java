/*
 * Two standby scenes drawn as bands of colour that sway slowly. With captions it is "Gallery": a
 * warm sand-coloured scene that shows one caption at a time at its foot, each for twelve seconds
 * and fading in and out, in turn. Without captions it is "Aurora": green and teal curtains of light
 * over a night sky. A cached image, once delivered to labels, is drawn under the bands.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.Collections;
import java.util.List;

public final class WatchFaceView extends BaseRenderer {
    private static final float CAPTION_SECONDS = 12.0f;

    public final List<String> captions;
    public Bitmap labels;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private LinearGradient sky;

    public WatchFaceView(ValueBox host) {
        this(host, Collections.<String>emptyList());
    }

    public WatchFaceView(ValueBox host, List<String> captions) {
        super(host);
        this.captions = captions;
        this.textPaint.setColor(0xFFE8D5B5);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean isGallery() {
        return !this.captions.isEmpty();
    }

    @Override
    public void onResize() {
        int[] colors = isGallery()
                ? new int[]{0xFF3A2E22, 0xFF7A6A55, 0xFFC9B48F}
                : new int[]{0xFF03060F, 0xFF0B1A2A, 0xFF10303A};
        this.sky = GradientUtils.linearGradient(-1, this.width, this.height, colors, new float[]{0.0f, 0.55f, 1.0f});
        this.textPaint.setTextSize(42.0f * scaleY());
    }

    @Override
    public void drawFrame(Canvas canvas, MotionState state) {
        GradientUtils.fillRectWithShader(canvas, this.paint, this.sky, this.width, this.height);
        if (this.labels != null) {
            BaseRenderer.drawBackground(this, canvas, this.labels, this.paint, 0.0f, 0.0f, 0.0f, 180);
        }
        float seconds = state.elapsedSeconds;
        int[] bandColors = isGallery() ? new int[]{0x33E8D5B5, 0x22B89A70} : new int[]{0x555CE0B0, 0x442FBF8F, 0x3348A0C0};
        for (int i = 0; i < bandColors.length; i++) {
            // Each band is a wave across the view whose crest moves with its own period.
            float baseY = this.height * (0.30f + 0.12f * i);
            float amplitude = this.height * 0.06f;
            float phase = (float) (2 * Math.PI * seconds / (40.0f + 17.0f * i));
            this.band.reset();
            this.band.moveTo(0.0f, this.height);
            for (int step = 0; step <= 24; step++) {
                float x = this.width * step / 24.0f;
                float y = baseY + amplitude * (float) Math.sin(phase + step * 0.45f + i);
                this.band.lineTo(x, y);
            }
            this.band.lineTo(this.width, this.height);
            this.band.close();
            this.paint.setShader(new LinearGradient(0.0f, baseY - amplitude, 0.0f, this.height,
                    bandColors[i], bandColors[i] & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawPath(this.band, this.paint);
            this.paint.setShader(null);
        }
        if (isGallery()) {
            int index = (int) (seconds / CAPTION_SECONDS) % this.captions.size();
            float within = (seconds % CAPTION_SECONDS) / CAPTION_SECONDS;
            // Fades in over the first tenth of its time and out over the last tenth.
            float alpha = Math.min(1.0f, Math.min(within, 1.0f - within) * 10.0f);
            this.textPaint.setAlpha((int) (alpha * 255));
            canvas.drawText(this.captions.get(index), this.width / 2.0f, this.height * 0.9f, this.textPaint);
        }
    }

    @Override
    public void release() {
        this.labels = null;
    }
}
