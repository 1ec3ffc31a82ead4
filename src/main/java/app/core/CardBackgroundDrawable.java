/*
 * A card's background: a rounded rectangle of one colour. padding holds the card's max elevation;
 * with insetForPadding the drawn rectangle is inset by the shadow room that elevation needs (the
 * corner radius counting too with insetForRadius), as setMaxElevation expects. updateBounds takes
 * new bounds, or the current ones for null.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CardBackgroundDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();

    public CardBackgroundDrawable(int color, float radius) {
        this.radius = radius;
        this.paint.setColor(color);
    }

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            // The shadow room: the elevation on the sides, one and a half times it above and
            // below, plus the part of the corner that the rounding cuts off.
            float cornerRoom = insetForRadius ? (float) ((1.0 - Math.cos(Math.toRadians(45.0))) * radius) : 0.0F;
            float horizontal = padding + cornerRoom;
            float vertical = padding * 1.5F + cornerRoom;
            boundsI.inset((int) Math.ceil(horizontal), (int) Math.ceil(vertical));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
