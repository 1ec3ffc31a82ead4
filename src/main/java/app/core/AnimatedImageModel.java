/*
 * The drawable of a decoded animated image (GIF). Its shared DrawableState holds the frame loader;
 * this draws the loader's current first frame scaled to the bounds. start and stop switch the
 * animation; a recycled drawable has handed its frames back to the pool and draws nothing.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class AnimatedImageModel extends Drawable implements Animatable {
    public final DrawableState state;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean running;
    public boolean recycled;

    public AnimatedImageModel(DrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.recycled) {
            return;
        }
        Bitmap frame = this.state.drawableData.firstFrame;
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public void start() {
        this.running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        this.running = false;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }
}
