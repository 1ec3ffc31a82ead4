/*
 * Drawable that paints a bitmap clipped to a rounded rectangle, or a rounded GradientDrawable when
 * no bitmap is set. setBitmap puts a clamped BitmapShader on the shared paint. onBoundsChange
 * copies the bounds into imageRect and the background. Both then recompute the shader's local
 * matrix so the bitmap covers the rect, centre-cropped. draw chooses one path on every call, so
 * the background and the bitmap are never drawn together.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Draws a bitmap with rounded corners and dynamic background
 * Single Responsibility: Only handles image drawing and rounded corner rendering
 */
public final class ImageCornerDrawable extends Drawable {

    /** Drawable used for the background color when shown */
    public final GradientDrawable background;

    /** Corner radius in pixels */
    public final float cornerRadius;

    /** Paint object for drawing the image with crisp antialiased corners */
    public final Paint paint;

    /** Rectangle defining the drawing area */
    public final RectF imageRect;

    /** The bitmap used for the image */
    public Bitmap bitmap;

    /**
     * Constructor with required parameters
     *
     * @param background Drawable for dynamic background color
     * @param cornerRadius Corner radius in pixels
     */
    public ImageCornerDrawable(GradientDrawable background, float cornerRadius) {
        this.background = background;
        this.cornerRadius = cornerRadius;

        // create the paint object for drawing the image with antialiasing for sharp corners
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // initialize the rectangle
        imageRect = new RectF();

        // set the gradient's corner radius upfront
        this.background.setCornerRadius(cornerRadius);
    }

    /**
     * Updates the matrix for the bitmap
     * if necessary to center it and fill the available space.
     * This ensures the image is properly clipped by the rounded rectangle.
     */
    public final void updateShaderMatrix() {
        // Returning here leaves any earlier matrix in place; the next setBitmap or bounds change
        // recomputes it.
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }

        // calculate scaling to center the image and fill the rectangle
        float scale = Math.max(
                imageRect.width() / bitmap.getWidth(),
                imageRect.height() / bitmap.getHeight()
        );

        // apply the scaling and centering transformation
        Shader shader = paint.getShader();

        if (shader != null) {
            Matrix matrix = new Matrix();
            // Taking the larger ratio makes the bitmap cover the whole rect and crops the
            // overflow. A 200×100 bitmap in a 100×100 rect gives max(0.5, 1.0) = 1.0, so it stays
            // 200 wide and 100 pixels are cropped.
            matrix.setScale(scale, scale);

            // center the scaled image in the draw area
            float shaderCenterX = imageRect.left + (imageRect.width() - bitmap.getWidth() * scale) / 2f;
            // In that example the x offset is left + (100 − 200) / 2 = left − 50, which centres
            // the wide bitmap horizontally; the y offset is top + 0.
            float shaderCenterY = imageRect.top + (imageRect.height() - bitmap.getHeight() * scale) / 2f;

            // Scale is applied first and translation after, so both offsets are in drawable
            // pixels, not bitmap pixels.
            matrix.postTranslate(shaderCenterX, shaderCenterY);
            // invalidateSelf is called only from setBitmap, not after a bounds change.
            shader.setLocalMatrix(matrix);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Render the background unless there is a bitmap.
        if (this.bitmap == null) {
            // The background already has the same bounds and corner radius, so the placeholder has
            // the same shape the bitmap would have.
            background.draw(canvas);
            return;
        }

        // use antialiasing for sharp corners
        canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        // The paint's alpha also scales the shader's output, so this fades the bitmap.
        paint.setAlpha(alpha);

        // the background gradient gets the same alpha
        background.setAlpha(alpha);
    }

    /**
     * Sets the color filter of the paint object
     * @param colorFilter The color filter
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the bitmap paint receives the filter; the background path draws unfiltered.
        paint.setColorFilter(colorFilter);
    }

    /**
     * returns PixelFormat.TRANSLUCENT, which ensures proper alpha rendering
     * @return Always PixelFormat.TRANSLUCENT
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Sets the bitmap used for the image
     * @param bitmap The bitmap to use, can be null for placeholder
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        if (bitmap != null) {
            // create new shader
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // CLAMP stretches edge pixels beyond the bitmap, but the cover scaling normally keeps
            // those pixels outside imageRect.
            paint.setShader(bitmapShader);
        } else {
            // remove shader when bitmap is null
            paint.setShader(null);
        }

        // update the shader matrix
        updateShaderMatrix();

        // mark for redrawing
        invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // imageRect keeps the float copy that draw and the matrix computation read.
        imageRect.set(bounds);
        background.setBounds(bounds);

        // update the shader matrix when the bounds change
        updateShaderMatrix();
    }
}
